package com.pelmenex.x.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Reports a tap: a touch down on the actor followed by a touch up still over it. An optional
 * decoration gives feedback on the touch and on the tap.
 */
public class TouchListener extends InputListener {

	/**
	 * Feedback for a touch and a tap; both do nothing unless overridden.
	 */
	public static class TouchDecoration {
		public void decorateTouch() {
		}

		public void decorateClick() {
		}
	}

	private final TouchDecoration decoration;
	private int pressedPointer = -1;

	public TouchListener() {
		this(null);
	}

	public TouchListener(TouchDecoration decoration) {
		this.decoration = decoration;
	}

	/**
	 * Called on every tap.
	 */
	public void touched() {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pressedPointer != -1)
			return false;
		pressedPointer = pointer;
		if (decoration != null)
			decoration.decorateTouch();
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != pressedPointer)
			return;
		pressedPointer = -1;
		// A cancelled touch arrives with coordinates far outside the actor.
		if (event.getListenerActor().hit(x, y, true) != null) {
			if (decoration != null)
				decoration.decorateClick();
			touched();
		}
	}
}
