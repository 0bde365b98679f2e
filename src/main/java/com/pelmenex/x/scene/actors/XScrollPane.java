/*
 * Adds the shared alignment, origin and Step helpers to a libGDX ScrollPane, and each constructor
 * passes straight to the matching ScrollPane constructor. getCenterX and getCenterY return half
 * the pane's size in its own coordinates, not its position plus half size. setOriginToCenter uses
 * them to pivot the pane around its middle. addStep wraps a Step in an action, optionally delayed.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.step.Step;
import com.pelmenex.x.step.Steps;

public class XScrollPane extends ScrollPane implements ActorInterface {

	public XScrollPane(Actor widget) {
		super(widget);
	}

	public XScrollPane(Actor widget, Skin skin) {
		super(widget, skin);
	}

	public XScrollPane(Actor widget, Skin skin, String styleName) {
		super(widget, skin, styleName);
	}

	public XScrollPane(Actor widget, ScrollPaneStyle style) {
		super(widget, style);
	}

	@Override
	public float getCenterX() {
		return getWidth() / 2;
	}

	@Override
	public float getCenterY() {
		return getHeight() / 2;
	}

	/**
	 * Example: a 300x200 pane gets its origin at (150, 100), regardless of where the pane is
	 * placed.
	 */
	public void setOriginToCenter() {
		setOrigin(getCenterX(), getCenterY());
	}

	public void setOriginToCenterX() {
		setOriginX(getCenterX());
	}

	public void setOriginToCenterY() {
		setOriginY(getCenterY());
	}

	public void alignToCenterX(Actor actor) {
		setX((actor.getWidth() - getWidth()) / 2 + actor.getX());
	}

	public void alignToCenterY(Actor actor) {
		setY((actor.getHeight() - getHeight()) / 2 + actor.getY());
	}

	/**
	 * Centers the pane on another actor in their shared parent's coordinates: a 100 wide pane over
	 * a 300 wide actor at x=20 lands at x=120.
	 */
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
	 * Works in the group's local coordinates, so the pane is centered inside the group whatever
	 * the group's own position.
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
