/*
 * Plays seeded rounds through the launched activity with the Round helper, which steers the player
 * toward the platform below. Each gameplay rule is checked through the printed screen, sound
 * counts, the player's state and the game field's scroll. The helpers at the end do three things.
 * They cut the score strip out of the ScoreLabel line and parse it into the remaining count. They
 * also measure height as the player's y plus the scroll, so heights taken before and after
 * scrolling can be compared.
 */
package com.belbevan.sexybikinijump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Vibrator;

import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.pixelup.engine.ui.ScoreLabel;

/** A round played through AndroidLauncher on the device: intro, climbing, pickups, trampolines, falling. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/**
	 * Each test gets a fresh Round, whose constructor starts the app and waits until the intro is
	 * shown and touchable.
	 */
	private final Round round = new Round();
	private final PlayerCharacter player = round.player;

	@Test
	public void touchOnIntroStartsRunWithVibrationAndSlidesInStripOf30() {
		Vibrator vibrator = round.device.getActivity().getSystemService(Vibrator.class);
		round.begin();

		// The touch that starts the run vibrates for 20 ms, and once the intro is gone only
		// GameContent is left on the stage.
		assertEquals(20, shadowOf(vibrator).getMilliseconds());
		assertEquals(Arrays.asList("GameContent"), round.device.getContents());
		ScoreLabel label = Round.find(round.device.getStage().getRoot(), ScoreLabel.class);
		// The label slides in from its starting y, so a second later its y is below where it
		// entered.
		float entering = label.getY();
		round.device.waitSeconds(1);
		assertTrue(label.getY() < entering);
		assertEquals("[Number3 Number0 Rodykle Box2]", strip());
	}

	@Test
	public void backOnIntroExits() {
		round.device.back();
		assertTrue(round.device.isClosed());
	}

	@Test
	public void playerClimbsPlatformsWithJumpSoundAndTiltWrapsIt() {
		round.begin();
		float firstTop = highestPlatformTop();
		int landings = 0;
		// Over 600 steered frames, a landing is the frame where the player goes from not jumping
		// to jumping, and each landing must add exactly one sound.
		for (int i = 0; i < 600; i++) {
			boolean jumping = player.isJumping();
			int sounds = round.device.getSoundsPlayed();
			round.steer();
			if (!jumping && player.isJumping()) {
				landings++;
				assertEquals(sounds + 1, round.device.getSoundsPlayed());
			}
			// The player never rises above its max y, with 0.01 allowed for float rounding.
			assertTrue(player.getY() <= player.getMaxY() + 0.01f);
		}
		assertTrue(landings >= 8);
		assertTrue(player.isAlive());
		assertTrue(round.engine.getGameField().getScroll() > 2000);
		assertTrue(highestPlatformTop() > firstTop + 2000);

		// Left edge down: the player runs left and comes back in on the right; right edge down: the other way.
		assertEquals(480 - player.getWidth() / 2, wrapAfterTilt(9), 0.01f);
		assertEquals(-player.getWidth() / 2, wrapAfterTilt(-9), 0.01f);
	}

	@Test
	public void eachIceCreamCountsDownWithTakeSoundAndAtZeroHero2Comes() {
		round.begin();
		assertEquals("[Number3 Number0 Rodykle Box2]", strip());
		int count = 30;
		// Runs at most 8000 frames and stops once all 30 ice creams are taken. Frames where the
		// strip still ends in Box2 with the same count are skipped, so the checks below run only
		// on frames that changed the strip.
		for (int i = 0; i < 8000 && count > 0; i++) {
			int sounds = round.device.getSoundsPlayed();
			round.steer();
			String strip = strip();
			if (strip.endsWith("Box2]") && count(strip) == count) continue;
			assertTrue(round.device.getSoundsPlayed() > sounds);
			// The check runs before the decrement, so it is the pickup taking the strip from 29 to
			// 28 that must add exactly one sound; the others need at least one.
			if (count == 29) assertEquals(sounds + 1, round.device.getSoundsPlayed());
			// When count drops to 0 the strip is not parsed; after the loop it reads 30 again with
			// Box1.
			if (--count > 0) assertEquals(count, count(strip));
		}
		assertEquals(0, count);
		assertEquals("[Number3 Number0 Rodykle Box1]", strip());
		assertEquals(round.shared.getGameAssets().getData().getPlayerCharacters()[1], player.getDataSource());
		assertTrue(round.line("PlayerCharacter").startsWith("PlayerCharacter skeleton Hero2"));
	}

	@Test
	public void trampolineGivesBoostedJumpWithSound() {
		round.begin();
		// Any boost still under way is played out first, so the loop below waits for a fresh
		// trampoline bounce.
		while (player.isBoosted())
			round.steer();
		for (int i = 0; i < 3000 && !player.isBoosted(); i++) {
			int sounds = round.device.getSoundsPlayed();
			round.steer();
			if (player.isBoosted()) assertEquals(sounds + 1, round.device.getSoundsPlayed());
		}
		assertTrue(player.isBoosted());
		float landing = height();
		while (player.isJumping())
			round.steer();
		float normal = player.getJumpHeight() + player.getHeight();
		// A boosted jump rises twice the normal height, where normal is the jump height plus the
		// player's own height, within 10 units.
		assertEquals(2 * normal, height() - landing, 10);
	}

	@Test
	public void hero4JumpsItsHeightScaleHigherOnEachBump() {
		round.begin();
		// The menu key makes the player Hero4, as ScreensTest checks, and this Hero4 jump is
		// expected to rise 1.5 times the normal height.
		round.device.menu();
		float landing = 0;
		for (int i = 0; i < 3000 && landing == 0; i++) {
			boolean jumping = player.isJumping();
			round.steer();
			// Only an unboosted landing is taken, so a trampoline bounce cannot be measured by
			// mistake.
			if (!jumping && player.isJumping() && !player.isBoosted()) landing = height();
		}
		while (player.isJumping())
			round.steer();
		assertEquals(1.5f * (player.getJumpHeight() + player.getHeight()), height() - landing, 10);
	}

	@Test
	public void mushroomMakesHero4ForTenSeconds() {
		round.begin();
		int frames = 0;
		while (frames++ < 5000 && !round.line("PlayerCharacter").contains("Hero4"))
			round.steer();
		assertTrue(round.line("PlayerCharacter").startsWith("PlayerCharacter skeleton Hero4"));
		frames = 0;
		while (frames < 1000 && round.line("PlayerCharacter").contains("Hero4")) {
			round.steer();
			frames++;
		}
		// Ten seconds at 16 ms a frame is 625 frames, give or take 2.
		assertEquals(10 * 1000 / 16f, frames, 2);
		assertTrue(round.line("PlayerCharacter").startsWith("PlayerCharacter skeleton Hero1"));
		assertEquals(3, player.getLifes());
	}

	@Test
	public void fallCostsLifeFlashesAndTapBubbleContinuesOrEndsRun() {
		round.begin();
		round.device.waitSeconds(1);
		fall();
		assertEquals(2, player.getLifes());
		// The flash after the fall shows as a block sprite the size of the 480x725 field.
		assertTrue(round.line("size 480x725 alpha").startsWith("SpriteActor block"));
		round.device.waitSeconds(0.6f);
		assertTrue(round.line("TapBubble").startsWith("TapBubble"));
		// Up to 20 taps on the bubble at (240, 600) bring the player back, and it comes back
		// boosted.
		for (int taps = 0; taps < 20 && !player.isAlive(); taps++)
			round.device.tap(240, 600);
		assertEquals("", round.line("TapBubble"));
		assertTrue(player.isAlive());
		assertTrue(player.isBoosted());

		fall();
		assertEquals(1, player.getLifes());
		// On the last life the bubble is still up 6.4 s after the fall, and by 6.8 s the game over
		// has taken its place.
		round.device.waitSeconds(6.4f);
		assertNotEquals("", round.line("TapBubble"));
		round.device.waitSeconds(0.4f);
		assertEquals(Arrays.asList("GameContent", "GameOverContent"), round.device.getContents());
	}

	/**
	 * Holds the phone tilted until the player crosses an edge, running with the tilt: left edge down, it leaves on the
	 * left and comes back in on the right. Returns where it is then.
	 */
	private float wrapAfterTilt(float tilt) {
		round.device.tilt(tilt);
		float x = player.getX();
		// Plays at most 60 frames. A jump of 200 or more in x within one frame is the wrap, and
		// moved * tilt > 0 checks its side: with tilt 9 the player leaves on the left and
		// reappears on the right, a positive jump.
		for (int i = 0; i < 60; i++) {
			round.frame();
			float moved = player.getX() - x;
			x = player.getX();
			if (Math.abs(moved) >= 200) {
				assertTrue(moved * tilt > 0);
				return x;
			}
		}
		throw new AssertionError("the player never crossed an edge");
	}

	/** The phone held tilted to the left, so the player runs across the platforms until it drops out. */
	private void fall() {
		round.device.tilt(2);
		// Frames run without steering, for at most 3000, until the player is dead.
		for (int i = 0; i < 3000 && player.isAlive(); i++)
			round.frame();
		assertFalse(player.isAlive());
	}

	private String strip() {
		String line = round.line("ScoreLabel");
		// Keeps the bracketed part of the ScoreLabel line, brackets included.
		return line.substring(line.indexOf('['), line.indexOf(']') + 1);
	}

	private static int count(String strip) {
		// The regex keeps the digit after each Number and replaces the rest, from the first
		// non-digit left, with nothing. For example, "[Number3 Number0 Rodykle Box2]" gives "30".
		return Integer.parseInt(strip.replaceAll(".*?Number(\\d)|\\D.*", "$1"));
	}

	private float height() {
		// Height in field terms: the player's y plus how far the field has scrolled.
		return player.getY() + round.engine.getGameField().getScroll();
	}

	private float highestPlatformTop() {
		// Starting from 0 means that with no platforms the top reads 0.
		float top = 0;
		for (Platform platform : round.engine.getActionField().getPlatforms())
			top = Math.max(top, platform.getTop());
		return top;
	}
}
