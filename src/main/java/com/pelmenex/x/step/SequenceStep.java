package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

/**
 * Performs its steps one after another. Steps that finish in a frame hand over to the next one
 * in the same frame.
 */
public class SequenceStep extends Step {

	private final Array<Step> steps = new Array<>();
	private int index;

	public void addStep(Step step) {
		steps.add(step);
	}

	/**
	 * Frees the steps held so far and empties the sequence.
	 */
	public void clearSteps() {
		for (int i = 0, n = steps.size; i < n; i++)
			steps.get(i).free();
		steps.clear();
		index = 0;
	}

	@Override
	public boolean perform(float delta, Object data) {
		while (index < steps.size) {
			if (!steps.get(index).perform(delta, data))
				return false;
			index++;
		}
		return true;
	}

	@Override
	public void restart() {
		index = 0;
		for (int i = 0, n = steps.size; i < n; i++)
			steps.get(i).restart();
	}

	@Override
	public SequenceStep getCopy() {
		SequenceStep copy = new SequenceStep();
		for (int i = 0, n = steps.size; i < n; i++)
			copy.addStep(steps.get(i).getCopy());
		return copy;
	}

	@Override
	public SequenceStep getPooledCopy() {
		SequenceStep copy = obtain(SequenceStep.class);
		for (int i = 0, n = steps.size; i < n; i++)
			copy.addStep(steps.get(i).getPooledCopy());
		return copy;
	}

	@Override
	public void reset() {
		clearSteps();
	}
}
