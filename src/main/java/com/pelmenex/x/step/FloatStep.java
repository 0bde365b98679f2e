/*
 * Reports a value moving from one number to another as frame time accumulates; perform runs once a
 * frame until it returns true, and restart rewinds only the elapsed time.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.math.Interpolation;

/**
 * Eases a value from one number to another over a duration and reports it every frame.
 */
public class FloatStep extends Step {

	public interface Listener {
		void onChange(FloatStep floatStep, float value);
	}

	private float from;
	private float to;
	private float duration;
	private Interpolation interpolation;
	private Listener listener;
	private float time;

	void set(float from, float to, float duration, Interpolation interpolation, Listener listener) {
		this.from = from;
		this.to = to;
		this.duration = duration;
		this.interpolation = interpolation;
		this.listener = listener;
	}

	@Override
	public boolean perform(float delta, Object data) {
		time += delta;
		boolean complete = time >= duration;
		// The fraction is pinned to 1 on completion, so the last value passed on is exactly to;
		// e.g. from 2, to 4, duration 1, delta 0.25 with no interpolation gives 2.5 on the first
		// frame.
		float percent = complete ? 1 : time / duration;
		if (interpolation != null)
			percent = interpolation.apply(percent);
		listener.onChange(this, from + (to - from) * percent);
		return complete;
	}

	@Override
	public void restart() {
		time = 0;
	}

	@Override
	public FloatStep getCopy() {
		FloatStep copy = new FloatStep();
		copy.set(from, to, duration, interpolation, listener);
		return copy;
	}

	@Override
	public FloatStep getPooledCopy() {
		FloatStep copy = obtain(FloatStep.class);
		copy.set(from, to, duration, interpolation, listener);
		return copy;
	}

	@Override
	public void reset() {
		super.reset();
		interpolation = null;
		listener = null;
	}
}
