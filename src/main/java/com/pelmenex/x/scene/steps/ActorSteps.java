/*
 * Builds animation steps for scene2d actors by taking each from the step pool, filling its fields
 * and returning it as a plain Step. Timed kinds share TemporalStep: its perform() calls begin() on
 * the first run, adds up the deltas and passes a percent to update(). Instant kinds finish on
 * their first perform. Each kind copies its settings, but not its progress, into a new or pooled
 * instance.
 */
package com.pelmenex.x.scene.steps;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelmenex.x.step.Step;

/**
 * Factories of pooled steps that change the actor they are performed on (the data, a scene2d
 * Actor). Timed steps take their start values when they begin.
 */
public final class ActorSteps {

	private ActorSteps() {
	}

	public static Step alphaTo(float alpha, float duration) {
		return alphaTo(alpha, duration, null);
	}

	public static Step alphaTo(float alpha, float duration, Interpolation interpolation) {
		AlphaStep step = Step.obtain(AlphaStep.class);
		step.set(duration, interpolation);
		step.end = alpha;
		return step;
	}

	public static Step xTo(float x, float duration) {
		// Only the flagged axis moves, so the 0 passed for y is never applied.
		return to(x, 0, true, false, duration, null);
	}

	public static Step yTo(float y, float duration) {
		return yTo(y, duration, null);
	}

	public static Step yTo(float y, float duration, Interpolation interpolation) {
		return to(0, y, false, true, duration, interpolation);
	}

	/**
	 * movesX and movesY choose which coordinates update() writes. The end value of an axis that
	 * does not move is never read.
	 */
	private static Step to(float x, float y, boolean movesX, boolean movesY, float duration, Interpolation interpolation) {
		ToStep step = Step.obtain(ToStep.class);
		step.set(duration, interpolation);
		step.endX = x;
		step.endY = y;
		step.movesX = movesX;
		step.movesY = movesY;
		return step;
	}

	public static Step moveBy(float amountX, float amountY, float duration) {
		return moveBy(amountX, amountY, duration, null);
	}

	/**
	 * Moves by the amount relative to wherever the actor is, so it adds up with other moves.
	 */
	public static Step moveBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		MoveByStep step = Step.obtain(MoveByStep.class);
		step.set(duration, interpolation);
		step.amountX = amountX;
		step.amountY = amountY;
		return step;
	}

	public static Step scaleTo(float x, float y, float duration, Interpolation interpolation) {
		ScaleStep step = Step.obtain(ScaleStep.class);
		step.set(duration, interpolation);
		step.endX = x;
		step.endY = y;
		return step;
	}

	public static Step visible(boolean visible) {
		VisibleStep step = Step.obtain(VisibleStep.class);
		step.visible = visible;
		return step;
	}

	/**
	 * Removes the actor the step is performed on from its parent.
	 */
	public static Step remove() {
		// A null actor makes RemoveStep fall back to the data it is performed with.
		return remove(null);
	}

	/**
	 * Removes the given actor from its parent.
	 */
	public static Step remove(Actor actor) {
		RemoveStep step = Step.obtain(RemoveStep.class);
		step.actor = actor;
		return step;
	}

	/**
	 * Step spread over a duration. A null interpolation is linear; a duration of 0 ends at once.
	 */
	abstract static class TemporalStep extends Step {
		float duration;
		Interpolation interpolation;
		/**
		 * These hold progress only. set() and copyTimeTo() touch duration and interpolation and
		 * leave them alone.
		 */
		private float time;
		private boolean began;

		void set(float duration, Interpolation interpolation) {
			this.duration = duration;
			this.interpolation = interpolation;
		}

		@Override
		public boolean perform(float delta, Object data) {
			Actor actor = (Actor) data;
			// Start values are read on the first perform, not when the step is built, because the
			// actor may move in between, for example while earlier steps of a sequence run.
			if (!began) {
				began = true;
				begin(actor);
			}
			time += delta;
			// With a duration of 0, time >= 0 holds at once, so percent is 1 and no division by
			// zero happens. Example: duration 0.5 and deltas of 0.2 give time 0.2, 0.4, 0.6, so
			// percents 0.4, 0.8 and then 1 with completion.
			boolean complete = time >= duration;
			float percent = complete ? 1 : time / duration;
			// An interpolation only reshapes the percent handed to update(). Without one, progress
			// is linear.
			update(interpolation == null ? percent : interpolation.apply(percent), actor);
			return complete;
		}

		void begin(Actor actor) {
		}

		abstract void update(float percent, Actor actor);

		<T extends TemporalStep> T copyTimeTo(T copy) {
			copy.set(duration, interpolation);
			return copy;
		}

		@Override
		public void restart() {
			// Clearing began makes the next perform take fresh start values from wherever the
			// actor is then.
			time = 0;
			began = false;
		}

		@Override
		public void reset() {
			super.reset();
			interpolation = null;
		}
	}

	static final class AlphaStep extends TemporalStep {
		private float start;
		private float end;

		@Override
		void begin(Actor actor) {
			start = actor.getColor().a;
		}

		@Override
		void update(float percent, Actor actor) {
			// Example: start 1, end 0 and percent 0.25 give alpha 0.75.
			actor.getColor().a = start + (end - start) * percent;
		}

		@Override
		public Step getCopy() {
			// Only end and timing are copied. The copy reads its start alpha when it begins.
			return copyTo(new AlphaStep());
		}

		@Override
		public Step getPooledCopy() {
			return copyTo(obtain(AlphaStep.class));
		}

		private AlphaStep copyTo(AlphaStep copy) {
			copy.end = end;
			return copyTimeTo(copy);
		}
	}

	static final class ToStep extends TemporalStep {
		private float startX;
		private float startY;
		private float endX;
		private float endY;
		private boolean movesX;
		private boolean movesY;

		@Override
		void begin(Actor actor) {
			startX = actor.getX();
			startY = actor.getY();
		}

		@Override
		void update(float percent, Actor actor) {
			// An axis that is not flagged is never written, so another step can move it at the
			// same time.
			if (movesX)
				actor.setX(startX + (endX - startX) * percent);
			if (movesY)
				actor.setY(startY + (endY - startY) * percent);
		}

		@Override
		public Step getCopy() {
			return copyTo(new ToStep());
		}

		@Override
		public Step getPooledCopy() {
			return copyTo(obtain(ToStep.class));
		}

		private ToStep copyTo(ToStep copy) {
			copy.endX = endX;
			copy.endY = endY;
			copy.movesX = movesX;
			copy.movesY = movesY;
			return copyTimeTo(copy);
		}
	}

	static final class MoveByStep extends TemporalStep {
		private float amountX;
		private float amountY;
		private float lastPercent;

		@Override
		void update(float percent, Actor actor) {
			// Adds the share of the amount covered since the last update instead of setting a
			// position. Example: amountX 100 with percents 0.3 and then 1 moves 30 and then 70,
			// which makes 100.
			float part = percent - lastPercent;
			actor.moveBy(amountX * part, amountY * part);
			lastPercent = percent;
		}

		@Override
		public void restart() {
			super.restart();
			// Without this, a restarted move would count the progress already made and fall short
			// of the full amount.
			lastPercent = 0;
		}

		@Override
		public Step getCopy() {
			return copyTo(new MoveByStep());
		}

		@Override
		public Step getPooledCopy() {
			return copyTo(obtain(MoveByStep.class));
		}

		private MoveByStep copyTo(MoveByStep copy) {
			copy.amountX = amountX;
			copy.amountY = amountY;
			return copyTimeTo(copy);
		}
	}

	static final class ScaleStep extends TemporalStep {
		private float startX;
		private float startY;
		private float endX;
		private float endY;

		@Override
		void begin(Actor actor) {
			startX = actor.getScaleX();
			startY = actor.getScaleY();
		}

		@Override
		void update(float percent, Actor actor) {
			// Both axes are always written, from the scales taken at begin().
			actor.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}

		@Override
		public Step getCopy() {
			return copyTo(new ScaleStep());
		}

		@Override
		public Step getPooledCopy() {
			return copyTo(obtain(ScaleStep.class));
		}

		private ScaleStep copyTo(ScaleStep copy) {
			copy.endX = endX;
			copy.endY = endY;
			return copyTimeTo(copy);
		}
	}

	static final class VisibleStep extends Step {
		private boolean visible;

		@Override
		public boolean perform(float delta, Object data) {
			((Actor) data).setVisible(visible);
			// The step ends in the same perform that applies it.
			return true;
		}

		@Override
		public Step getCopy() {
			VisibleStep copy = new VisibleStep();
			copy.visible = visible;
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			// The factory obtains and fills a new pooled step carrying the same flag.
			return visible(visible);
		}
	}

	static final class RemoveStep extends Step {
		private Actor actor;

		@Override
		public boolean perform(float delta, Object data) {
			(actor != null ? actor : (Actor) data).remove();
			return true;
		}

		@Override
		public Step getCopy() {
			RemoveStep copy = new RemoveStep();
			copy.actor = actor;
			return copy;
		}

		@Override
		public Step getPooledCopy() {
			return remove(actor);
		}

		@Override
		public void reset() {
			// Drops the bound actor, so a step returned to the pool no longer refers to it.
			actor = null;
		}
	}
}
