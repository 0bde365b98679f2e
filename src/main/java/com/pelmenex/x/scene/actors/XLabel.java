/*
 * Adds the shared alignment, origin and Step helpers to a libGDX Label, and each constructor
 * passes straight to the matching Label constructor. Unlike XActor, getCenterX and getCenterY
 * return half the size in the label's own coordinates without adding its position. That makes them
 * suitable for setting the origin, but they do not give a point in parent space. addStep wraps a
 * Step in an action, optionally delayed.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.step.Step;
import com.pelmenex.x.step.Steps;

public class XLabel extends Label implements ActorInterface {

	public XLabel(CharSequence text, Skin skin) {
		super(text, skin);
	}

	public XLabel(CharSequence text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public XLabel(CharSequence text, Skin skin, String fontName, Color color) {
		super(text, skin, fontName, color);
	}

	public XLabel(CharSequence text, Skin skin, String fontName, String colorName) {
		super(text, skin, fontName, colorName);
	}

	public XLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	/**
	 * Example: an 80x20 label reports a center of (40, 10) wherever it is placed.
	 */
	@Override
	public float getCenterX() {
		return getWidth() / 2;
	}

	@Override
	public float getCenterY() {
		return getHeight() / 2;
	}

	/**
	 * Origins are local to the actor, so the local center puts the rotation and scaling pivot in
	 * the label's middle.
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

	/**
	 * Uses the other actor's position, so the result is correct only when both actors share a
	 * parent.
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

	/**
	 * Ignores the group's position; a 200 wide group and a 60 wide label give x = 70, in the
	 * group's local coordinates.
	 */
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
