package com.pelmenex.x.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.step.Step;

/**
 * Action that performs a step on its target actor every act until the step finishes. Freeing a
 * pooled action frees its step as well.
 */
public class StepAction extends Action {

	private Step step;

	public void setStep(Step step) {
		this.step = step;
	}

	@Override
	public boolean act(float delta) {
		// The action is kept out of its pool while the step runs, so a step that clears the
		// actor's actions cannot free this action and its step in the middle of a frame.
		Pool pool = getPool();
		setPool(null);
		try {
			return step.perform(delta, target);
		} finally {
			setPool(pool);
		}
	}

	@Override
	public void restart() {
		if (step != null)
			step.restart();
	}

	@Override
	public void reset() {
		super.reset();
		if (step != null)
			step.free();
		step = null;
	}
}
