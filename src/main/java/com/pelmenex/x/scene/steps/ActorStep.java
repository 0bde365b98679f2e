package com.pelmenex.x.scene.steps;

import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.step.Step;

/**
 * Step working on an actor: the one set with setObject, or else the data it is performed with.
 */
public abstract class ActorStep extends Step {

	ActorInterface object;

	public ActorStep() {
	}

	public ActorStep(ActorInterface object) {
		this.object = object;
	}

	public void setObject(ActorInterface object) {
		this.object = object;
	}

	@Override
	public boolean perform(float delta, Object data) {
		return perform(delta, data, object != null ? object : (ActorInterface) data);
	}

	protected abstract boolean perform(float delta, Object data, ActorInterface actor);

	@Override
	public void reset() {
		super.reset();
		object = null;
	}
}
