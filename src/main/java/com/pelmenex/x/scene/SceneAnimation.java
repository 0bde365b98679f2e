package com.pelmenex.x.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectFloatMap;

/**
 * Records the y of actors about to be animated, so that animations can lead back to it, until
 * releaseAll() forgets them.
 */
public class SceneAnimation {

	private final ObjectFloatMap<Actor> ys = new ObjectFloatMap<>();

	public SceneAnimation store(Actor actor) {
		ys.put(actor, actor.getY());
		return this;
	}

	/**
	 * The y recorded by store(); 0 for an actor not stored.
	 */
	public float getY(Actor actor) {
		return ys.get(actor, 0);
	}

	/**
	 * Stops every action of the stored actors.
	 */
	public void clearActions() {
		for (Actor actor : ys.keys())
			actor.clearActions();
	}

	/**
	 * Forgets the stored actors; the actors keep their current state.
	 */
	public void releaseAll() {
		ys.clear();
	}
}
