/*
 * Shows a TapBubble inside a group on the Round device's stage with callbacks that append
 * "success" or "failure" to a buffer, then drains it with act and fills it with fired taps. The
 * bar's level is read from the x scale of the bubble's third child, so the assertions depend on
 * that child order.
 */
package com.pelmenex.pixelup.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.pelmenex.pixelup.content.Round;

/** The tap bubble: a bar of 12 s that starts half full and drains; each tap adds 0.6 s; full succeeds, empty fails. */
@RunWith(RobolectricTestRunner.class)
public class TapBubbleTest {
	private final Round round = new Round();
	private final TapBubble bubble = new TapBubble(round.shared, round.player);
	/**
	 * Its x scale is the fraction of the 12 s bar, 0.5 when shown.
	 */
	private final Actor fill = bubble.getChildren().get(2);
	private final StringBuilder ends = new StringBuilder();

	public TapBubbleTest() {
		Group group = new Group();
		round.device.getStage().addActor(group);
		group.addActor(bubble);
		bubble.setSize(480, 725);
		bubble.show(() -> ends.append("success"), () -> ends.append("failure"));
	}

	@Test
	public void untappedBarDrainsFromHalfAndFailsAfterSixSeconds() {
		// 6 s minus 3 s of drain leaves 3/12 = 0.25.
		bubble.act(3);
		assertEquals(0.25f, fill.getScaleX(), 1e-4f);
		// At 5.9 s, 0.1 s remains and no callback has run; 0.2 s more empties the bar, so failure
		// runs and the bubble leaves its parent.
		bubble.act(2.9f);
		assertEquals("", ends.toString());
		bubble.act(0.2f);
		assertEquals("failure", ends.toString());
		assertFalse(bubble.hasParent());
	}

	@Test
	public void tapsWithSoundFillBarAgainstDrainAndFullOneSucceeds() {
		// 0.5 s of drain leaves 5.5 s; ten taps of 0.6 s give 11.5/12, and an eleventh reaches
		// 12.1, which is full. act(0) lets the bubble check its level without draining.
		bubble.act(0.5f);
		int sounds = round.device.getSoundsPlayed();
		for (int i = 0; i < 10; i++)
			tap();
		bubble.act(0);
		assertEquals(sounds + 10, round.device.getSoundsPlayed());
		assertEquals(11.5f / 12, fill.getScaleX(), 1e-4f);
		assertEquals("", ends.toString());
		tap();
		bubble.act(0);
		assertEquals("success", ends.toString());
		assertFalse(bubble.hasParent());
	}

	/**
	 * Fires touchDown and then touchUp at stage point (240, 300) straight on the bubble, with no
	 * hit test through the stage.
	 */
	private void tap() {
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStageX(240);
			event.setStageY(300);
			bubble.fire(event);
		}
	}
}
