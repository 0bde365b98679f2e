/*
 * Launches the whole game with Runs.launch to take its PlayerCharacter, then builds a lone
 * Platform with a sound effect in a 480×725 XGroup and gives it one behaviour per test. Time
 * passes only through act, which steps the field alone in 1/60 s frames, and through bump, which
 * hits the platform with the player and steps the player alone. The removal listener sets the
 * removed flag, so tests see when a falling platform is taken away.
 */
package com.pelmenex.pixelup.engine.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.x.audio.LoadedAudio;
import com.pelmenex.x.audio.SoundEffect;
import com.pelmenex.x.audio.SoundStream;
import com.pelmenex.x.scene.actors.XGroup;

/**
 * The platform behaviours on platforms built with a fall sound, bumped by the running game's player. The game is
 * not stepped after the start, so only the test moves the player and the platforms.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBehavioursTest {

	private Device device;
	private PlayerCharacter player;
	private final XGroup field = new XGroup();
	private Platform platform;
	private boolean removed;

	@Before
	public void startGame() {
		device = Runs.launch();
		player = find(device.getStage().getRoot(), PlayerCharacter.class);
		// Drops the player's running actions, so only bump moves it.
		player.clearActions();
		field.setSize(480, 725);
		platform = new Platform(new SoundEffect(new LoadedAudio(Gdx.files.internal("data/sounds/Mushroom.mp3")),
			new SoundStream()));
		// 99 px wide from 190.5, so centred at 240; y 300 is also the rest height that a hit dip
		// returns to.
		platform.setBounds(190.5f, 300, 99, 26);
		platform.setInitialY(300);
		platform.setRemovalListener(p -> removed = true);
		field.addActor(platform);
	}

	/**
	 * Depth-first search for the first child of the type; null when none is found.
	 */
	private static <T> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) return type.cast(child);
			T found = child instanceof Group ? find((Group)child, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Whole frames of 1/60 s: 0.1 s rounds to 6 frames, 0.75 s to 45.
	 */
	private void act(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0; i--)
			field.act(1 / 60f);
	}

	/** Bumps the platform; true when the player was sent up by it. */
	private boolean bump() {
		// Sent up means the player's y rose over 0.1 s; clearing its actions afterwards keeps one
		// bump's jump out of the next.
		float y = player.getY();
		platform.bump(player);
		player.act(0.1f);
		boolean jumped = player.getY() > y;
		player.clearActions();
		return jumped;
	}

	@Test
	public void blinkIsSolidWhileVisibleAndResumesFadingOutAfterAHit() {
		platform.setBehaviour(PlatformBlinkBehaviour.INSTANCE);
		platform.init();
		float alpha;
		// Steps until alpha is falling and between 0.6 and 0.9, so the platform is fading out but
		// still visible.
		do {
			alpha = platform.getColor().a;
			field.act(1 / 60f);
		} while (!(platform.getColor().a < alpha && platform.getColor().a > 0.6f && platform.getColor().a < 0.9f));
		alpha = platform.getColor().a;

		assertTrue(bump());
		// A hit dips the platform by its 26 px height, and 0.1 s later it is back at 300 with its
		// alpha unchanged. Fading at about one alpha unit a second, it then reaches 0 after alpha
		// seconds. At 0 it sends nothing up, and 0.5 s later it is back to about 0.5.
		assertEquals(300 - 26, platform.getY(), 0);
		act(0.1f);
		assertEquals(300, platform.getY(), 0);
		assertEquals(alpha, platform.getColor().a, 0.02f);
		act(alpha);
		assertEquals(0, platform.getColor().a, 0.02f);
		assertFalse(bump());
		act(0.5f);
		assertEquals(0.5f, platform.getColor().a, 0.05f);
	}

	@Test
	public void movementKeepsItsDirectionAfterAHit() {
		platform.setBehaviour(PlatformMovementBehaviour.INSTANCE);
		platform.init();
		// From 190.5 the platform has moved 95.25 px in 0.75 s, and it is at 127 after 1.75 s
		// more. It then goes from 127 to 254 over the 1.1 s after the hit, so the hit did not turn
		// it around.
		act(0.75f);
		assertEquals(95.25f, platform.getX(), 1);
		act(0.75f + 1f);
		assertEquals(127, platform.getX(), 1);

		assertTrue(bump());
		act(0.1f);
		assertEquals(300, platform.getY(), 0);
		act(1f);
		assertEquals(254, platform.getX(), 3);
	}

	@Test
	public void breakFallsOnTheFirstHitWithoutBumping() {
		platform.setBehaviour(PlatformBreakBehaviour.INSTANCE);
		platform.init();
		int sounds = device.getSoundsPlayed();
		// The first hit plays one sound and sends nothing up. After 0.9 s of falling the platform
		// is at (300 − 751)/2 = −225.5, about halfway to −751, and later hits are silent.
		assertFalse(bump());
		assertEquals(sounds + 1, device.getSoundsPlayed());
		act(0.9f);
		assertFalse(bump());
		assertEquals(sounds + 1, device.getSoundsPlayed());
		assertEquals((300 - 751) / 2f, platform.getY(), 2);
		act(1f);
		assertFalse(platform.hasParent());
		assertTrue(removed);
	}

	@Test
	public void singleUseBumpsOnceThenFalls() {
		platform.setBehaviour(PlatformSingleUseBehaviour.INSTANCE);
		platform.init();
		// The first hit sends the player up and the second does not; after 1.9 s the platform is
		// at −751 and has been removed.
		assertTrue(bump());
		assertFalse(bump());
		act(1.9f);
		assertEquals(-751, platform.getY(), 0);
		assertTrue(removed);
	}
}
