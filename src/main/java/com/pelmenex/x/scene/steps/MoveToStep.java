package com.pelmenex.x.scene.steps;

import com.badlogic.gdx.math.Interpolation;
import com.pelmenex.x.scene.ActorInterface;

/**
 * Moves the actor from where it is when the step begins to the target position over the
 * duration. A null interpolation is linear; a duration of 0 moves it at once.
 */
public class MoveToStep extends ActorStep {

	public static MoveToStep obtain() {
		return obtain(MoveToStep.class);
	}

	private float duration;
	private Interpolation interpolation;
	private float x;
	private float y;
	private float startX;
	private float startY;
	private float time;
	private boolean began;

	public MoveToStep() {
	}

	public MoveToStep(float duration, Interpolation interpolation, ActorInterface actor) {
		super(actor);
		this.duration = duration;
		this.interpolation = interpolation;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	/**
	 * Same as setObject.
	 */
	public void setActor(ActorInterface actor) {
		setObject(actor);
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	protected boolean perform(float delta, Object data, ActorInterface actor) {
		if (!began) {
			began = true;
			startX = actor.getX();
			startY = actor.getY();
		}
		time += delta;
		boolean complete = time >= duration;
		update(delta, complete ? 1 : time / duration, actor);
		return complete;
	}

	/**
	 * Places the actor at percent (0 to 1) of the way from the start to the target.
	 */
	protected void update(float delta, float percent, ActorInterface actor) {
		if (interpolation != null)
			percent = interpolation.apply(percent);
		actor.setX(startX + (x - startX) * percent);
		actor.setY(startY + (y - startY) * percent);
	}

	@Override
	public void restart() {
		time = 0;
		began = false;
	}

	@Override
	public MoveToStep getCopy() {
		return copyTo(new MoveToStep());
	}

	@Override
	public MoveToStep getPooledCopy() {
		return copyTo(obtain());
	}

	private MoveToStep copyTo(MoveToStep copy) {
		copy.object = object;
		copy.duration = duration;
		copy.interpolation = interpolation;
		copy.x = x;
		copy.y = y;
		return copy;
	}

	@Override
	public void reset() {
		super.reset();
		duration = 0;
		interpolation = null;
		x = 0;
		y = 0;
	}
}
