/*
 * Extends the scene2d Actor with centering and alignment helpers and with Step scheduling. Centers
 * are given in parent coordinates, as position plus half size. The alignToCenter methods add the
 * other actor's position, so both actors are assumed to share a parent. The alignToGroup methods
 * ignore the group's position and place this actor inside that group. addStep wraps a Step in an
 * action through Steps, with an optional delay.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.step.Step;
import com.pelmenex.x.step.Steps;

public class XActor extends Actor implements ActorInterface {
	@Override
	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	@Override
	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public float getHalfWidth() {
		return getWidth() / 2;
	}

	public float getHalfHeight() {
		return getHeight() / 2;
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

	/**
	 * Example: another actor at x=10 and 100 wide, with this actor 40 wide, gives x = (100 - 40) /
	 * 2 + 10 = 40.
	 */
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
