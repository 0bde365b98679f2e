/*
 * Places an XLabel and an XScrollPane as 100×20 children of a 300×200 Group, then checks centring,
 * origin, and steps that run as the parent acts in 1/60 s frames. Only the label test calls
 * Device.start, before it builds the BitmapFont.
 */
package com.pelmenex.x.scene.actors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.x.scene.steps.ActorSteps;

/** XLabel and XScrollPane: centring on their own size, alignment in parent space, and steps added to them. */
@RunWith(RobolectricTestRunner.class)
public class XWidgetsTest {

	private static final float FRAME = 1 / 60f;

	/**
	 * The size is set after adding, so both widgets are 100×20 whatever they start at.
	 */
	private static Group parentOf(Actor actor) {
		Group parent = new Group();
		parent.setSize(300, 200);
		parent.addActor(actor);
		actor.setSize(100, 20);
		return parent;
	}

	@Test
	public void labelCentresAndRunsSteps() {
		Device.start(AndroidLauncher.class);
		XLabel label = new XLabel("Score", new Label.LabelStyle(new BitmapFont(), Color.WHITE));
		Group parent = parentOf(label);
		label.alignToGroupCenter(parent);
		// (300 − 100)/2 = 100 and (200 − 20)/2 = 90; the origin is half the widget's own size.
		assertEquals(100, label.getX(), 0);
		assertEquals(90, label.getY(), 0);
		label.setOriginToCenter();
		assertEquals(50, label.getOriginX(), 0);
		assertEquals(10, label.getOriginY(), 0);

		// Waits 0.5 s, then fades out over 0.5 s: after 30 frames alpha is still about 1, and
		// after 61 it is 0.
		label.addStep(0.5f, ActorSteps.alphaTo(0, 0.5f));
		for (int i = 0; i < 30; i++)
			parent.act(FRAME);
		assertEquals(1, label.getColor().a, 0.04f);
		for (int i = 0; i < 31; i++)
			parent.act(FRAME);
		assertEquals(0, label.getColor().a, 0);
	}

	@Test
	public void scrollPaneAlignsToSiblingAndRunsSteps() {
		XScrollPane pane = new XScrollPane(new Actor());
		Group parent = parentOf(pane);
		Actor sibling = new Actor();
		sibling.setBounds(10, 20, 40, 60);
		pane.alignToCenter(sibling);
		// The sibling's centre (30, 50) minus the pane's half size (50, 10) gives (−20, 40).
		assertEquals(-20, pane.getX(), 0);
		assertEquals(40, pane.getY(), 0);
		pane.setOriginToCenter();
		assertEquals(50, pane.getOriginX(), 0);

		pane.addStep(ActorSteps.moveBy(30, -10, 0.5f));
		// 31 frames cover the 0.5 s move of (30, −10), which ends at (10, 30) and leaves no action
		// behind.
		for (int i = 0; i < 31; i++)
			parent.act(FRAME);
		assertEquals(10, pane.getX(), 1e-4f);
		assertEquals(30, pane.getY(), 1e-4f);
		assertEquals(0, pane.getActions().size);
	}
}
