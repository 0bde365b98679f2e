/*
 * Puts XActors in plain Groups, adds follow steps to them, and steps the group in 1/60 s frames
 * while the test moves or removes the target. It checks positions, origins, and that each step
 * leaves the action list once done. The last test does the same with a Dropout flying to a target
 * and counts its take listener calls.
 */
package com.pelmenex.pixelup.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.pixelup.engine.Dropout;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.actors.XGroup;

/** Steps that follow a target actor each frame, and the dropout that flies to one. */
@RunWith(RobolectricTestRunner.class)
public class FollowStepsTest {

	/**
	 * Adds an actor with the given bounds to the parent so that acting the parent runs its steps.
	 */
	private static XActor actor(Group parent, float x, float y, float w, float h) {
		XActor actor = new XActor();
		actor.setBounds(x, y, w, h);
		parent.addActor(actor);
		return actor;
	}

	@Test
	public void trackStepEndsOnTheCentreOfAMovingTarget() {
		Group root = new Group();
		XActor target = actor(root, 100, 100, 40, 20);
		XActor follower = actor(root, 0, 0, 10, 10);
		follower.addStep(TrackStep.obtain(target, 0.5f));
		// Ends after at most 40 frames, or earlier once the step is gone, while the target drifts
		// by (2, 1) each frame.
		for (int i = 0; i < 40 && follower.hasActions(); i++) {
			target.moveBy(2, 1);
			root.act(1 / 60f);
		}
		assertEquals(0, follower.getActions().size);
		// Centres line up: +15 = 40/2 − 10/2 and +5 = 20/2 − 10/2.
		assertEquals(target.getX() + 15, follower.getX(), 1e-3f);
		assertEquals(target.getY() + 5, follower.getY(), 1e-3f);
	}

	@Test
	public void centerFollowStepFollowsUntilTargetLeaves() {
		Group root = new Group();
		XActor target = actor(root, 100, 100, 40, 20);
		XActor follower = actor(root, 0, 0, 10, 10);
		follower.addStep(CenterFollowStep.obtain(target));
		target.moveBy(30, 10);
		root.act(1 / 60f);
		// After one frame the follower sits on the moved target's centre: 130 + 20 − 5 = 145 and
		// 110 + 10 − 5 = 115.
		assertEquals(145, follower.getX(), 0);
		assertEquals(115, follower.getY(), 0);
		// Once the target leaves its parent, the next frame removes the follower and its step.
		target.remove();
		root.act(1 / 60f);
		assertFalse(follower.hasParent());
		assertEquals(0, follower.getActions().size);
	}

	@Test
	public void originTrackStepPivotsOnTarget() {
		XGroup container = new XGroup();
		XGroup inner = new XGroup();
		inner.setPosition(50, 60);
		container.addActor(inner);
		XActor target = actor(inner, 10, 20, 40, 20);
		container.addStep(OriginTrackStep.obtain(container, target));
		container.act(1 / 60f);
		// The target's centre in container space: inner offset 50 + target x 10 + half width 20 =
		// 80, and 60 + 20 + 10 = 90.
		assertEquals(80, container.getOriginX(), 0);
		assertEquals(90, container.getOriginY(), 0);
		target.remove();
		container.act(1 / 60f);
		assertEquals(0, container.getActions().size);
	}

	@Test
	public void dropoutIsTakenOnArrivalOnlyIfTargetStays() {
		Group root = new Group();
		XActor target = actor(root, 200, 300, 40, 40);
		int[] taken = new int[1];
		Dropout dropout = new Dropout();
		dropout.setSize(10, 10);
		dropout.setTakeListener((collectable, id) -> taken[0]++);
		root.addActor(dropout);
		// Not taken after 10 frames; a second track while the first is running throws
		// IllegalStateException.
		dropout.track(target);
		for (int i = 0; i < 10; i++) root.act(1 / 60f);
		assertEquals(0, taken[0]);
		assertThrows(IllegalStateException.class, () -> dropout.track(target));
		for (int i = 0; i < 20; i++) root.act(1 / 60f);
		assertEquals(1, taken[0]);
		// Taken once, on arrival at the target's centre: 200 + 20 − 5 = 215; the dropout then
		// leaves its parent.
		assertEquals(215, dropout.getX(), 1e-3f);
		assertFalse(dropout.hasParent());

		// A target removed mid-flight leaves the count at 1 and the dropout still goes away.
		Dropout lost = new Dropout();
		root.addActor(lost);
		lost.track(target);
		target.remove();
		for (int i = 0; i < 30; i++) root.act(1 / 60f);
		assertEquals(1, taken[0]);
		assertFalse(lost.hasParent());
	}
}
