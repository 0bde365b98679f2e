package com.pelmenex.x.essentials;

import com.badlogic.gdx.Gdx;

/**
 * Frame time given to the stage. reset() drops the next frame's delta, for frames that include
 * long work or time spent away from the app.
 */
public class DeltaTime {
	private boolean skipNext;

	public void reset() {
		skipNext = true;
	}

	/**
	 * Delta for the frame about to run: 0 after reset(), otherwise the graphics delta.
	 */
	public float update() {
		if (skipNext) {
			skipNext = false;
			return 0f;
		}
		return Gdx.graphics.getDeltaTime();
	}
}
