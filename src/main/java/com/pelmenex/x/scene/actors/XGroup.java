/*
 * Gives a scene2d Group the same helpers as XActor. The centers are the position plus half the
 * size, in parent coordinates. alignToCenter uses the other actor's position, whereas
 * alignToGroupCenter works in the given group's local coordinates. addStep schedules a Step as an
 * action, optionally after a delay.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.step.Step;
import com.pelmenex.x.step.Steps;

public class XGroup extends Group implements ActorInterface {
	public float getHalfWidth() {
		return getWidth() / 2;
	}

	public float getHalfHeight() {
		return getHeight() / 2;
	}

	@Override
	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	@Override
	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public void setOriginToCenter() {
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setOriginToCenterX() {
		setOriginX(getWidth() / 2);
	}

	public void setOriginToCenterY() {
		setOriginY(getHeight() / 2);
	}

	public void alignToCenterX(Actor actor) {
		setX((actor.getWidth() - getWidth()) / 2 + actor.getX());
	}

	public void alignToCenterY(Actor actor) {
		setY((actor.getHeight() - getHeight()) / 2 + actor.getY());
	}

	public void alignToCenter(Actor actor) {
		setPosition((actor.getWidth() - getWidth()) / 2 + actor.getX(),
				(actor.getHeight() - getHeight()) / 2 + actor.getY());
	}

	public void alignToGroupCenterX(Group group) {
		setX((group.getWidth() - getWidth()) / 2);
	}

	public void alignToGroupCenterY(Group group) {
		setY((group.getHeight() - getHeight()) / 2);
	}

	/**
	 * Example: a 200x100 group with this group at 50x40 gives the position (75, 30) inside it.
	 */
	public void alignToGroupCenter(Group group) {
		setPosition((group.getWidth() - getWidth()) / 2, (group.getHeight() - getHeight()) / 2);
	}

	public void addStep(Step step) {
		addAction(Steps.action(step));
	}

	public void addStep(float delay, Step step) {
		addAction(Steps.action(delay, step));
	}
}
