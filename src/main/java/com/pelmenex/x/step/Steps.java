package com.pelmenex.x.step;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.scene.StepAction;

/**
 * Factories of pooled steps, and of actions that run a step on their actor.
 */
public final class Steps {

	private Steps() {
	}

	/**
	 * A pooled action that performs the step on its actor every act until the step finishes. The
	 * step is freed with the action.
	 */
	public static Action action(Step step) {
		StepAction action = Actions.action(StepAction.class);
		action.setStep(step);
		return action;
	}

	public static Action action(float delay, Step step) {
		return action(sequence(delay(delay), step));
	}

	public static Step sequence(Step... steps) {
		SequenceStep sequence = Step.obtain(SequenceStep.class);
		for (Step step : steps)
			sequence.addStep(step);
		return sequence;
	}

	/**
	 * Performs both steps every frame until both have finished.
	 */
	public static Step parallel(Step first, Step second) {
		ParallelStep step = Step.obtain(ParallelStep.class);
		step.first = first;
		step.second = second;
		return step;
	}

	/**
	 * Restarts the step each time it finishes, forever. One round at most is finished per frame.
	 */
	public static Step repeat(Step repeated) {
		RepeatStep step = Step.obtain(RepeatStep.class);
		step.step = repeated;
		return step;
	}

	/**
	 * Runs the runnable once and finishes; a null runnable just finishes.
	 */
	public static Step run(Runnable runnable) {
		RunStep step = Step.obtain(RunStep.class);
		step.runnable = runnable;
		return step;
	}

	public static Step delay(float duration) {
		DelayStep step = Step.obtain(DelayStep.class);
		step.duration = duration;
		return step;
	}

	/**
	 * Eases a value from from to to over duration, passing it to the listener every frame.
	 */
	public static Step _float(float from, float to, float duration, Interpolation interpolation, FloatStep.Listener listener) {
		FloatStep step = Step.obtain(FloatStep.class);
		step.set(from, to, duration, interpolation, listener);
		return step;
	}

	static final class ParallelStep extends Step {
		private Step first;
		private Step second;
		private boolean firstDone;
		private boolean secondDone;

		@Override
		public boolean perform(float delta, Object data) {
			if (!firstDone)
				firstDone = first.perform(delta, data);
			if (!secondDone)
				secondDone = second.perform(delta, data);
			return firstDone && secondDone;
		}

		@Override
		public void restart() {
			firstDone = false;
			secondDone = false;
			if (first != null) {
				first.restart();
				second.restart();
			}
		}

		@Override
		public Step getCopy() {
			ParallelStep copy = new ParallelStep();
			copy.first = first.getCopy();
			copy.second = second.getCopy();
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			return parallel(first.getPooledCopy(), second.getPooledCopy());
		}

		@Override
		public void reset() {
			super.reset();
			if (first != null) {
				first.free();
				second.free();
			}
			first = null;
			second = null;
		}
	}

	static final class RepeatStep extends Step {
		private Step step;

		@Override
		public boolean perform(float delta, Object data) {
			if (step.perform(delta, data))
				step.restart();
			return false;
		}

		@Override
		public void restart() {
			if (step != null)
				step.restart();
		}

		@Override
		public Step getCopy() {
			RepeatStep copy = new RepeatStep();
			copy.step = step.getCopy();
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			return repeat(step.getPooledCopy());
		}

		@Override
		public void reset() {
			super.reset();
			if (step != null)
				step.free();
			step = null;
		}
	}

	static final class RunStep extends Step {
		private Runnable runnable;

		@Override
		public boolean perform(float delta, Object data) {
			if (runnable != null)
				runnable.run();
			return true;
		}

		@Override
		public Step getCopy() {
			RunStep copy = new RunStep();
			copy.runnable = runnable;
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			return run(runnable);
		}

		@Override
		public void reset() {
			runnable = null;
		}
	}

	static final class DelayStep extends Step {
		private float duration;
		private float time;

		@Override
		public boolean perform(float delta, Object data) {
			time += delta;
			return time >= duration;
		}

		@Override
		public void restart() {
			time = 0;
		}

		@Override
		public Step getCopy() {
			DelayStep copy = new DelayStep();
			copy.duration = duration;
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			return delay(duration);
		}
	}
}
