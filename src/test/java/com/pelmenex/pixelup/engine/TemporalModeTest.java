/*
 * Sets MushroomMode instances on the engine's TemporalModeController and advances it with update,
 * checking its active flag and the player's character data. While the mode runs, the player has
 * characters[3]. When it ends, by time or through removeTemporalModes, the character from before
 * it started comes back, but a character set in the meantime stays.
 */
package com.pelmenex.pixelup.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.plugins.MushroomMode;

/** One temporal mode at a time, ended by its duration or early; the mushroom's Hero4 and the character it gives back. */
@RunWith(RobolectricTestRunner.class)
public class TemporalModeTest {
	private final Shared shared = new Round().shared;
	private final Engine engine = new Engine(shared);
	private final PlayerCharacter player = engine.getPlayerCharacter();
	private final TemporalModeController modes = engine.getTemporalModeController();
	private final PlayerCharacter.PlayerCharacterData[] characters = shared.getGameAssets().getData().getPlayerCharacters();
	/**
	 * The 10 acts as the mode's length in seconds: the mode is still active at 9.9 and over at
	 * 10.1.
	 */
	private final MushroomMode mushroom = new MushroomMode(shared, 10);

	@Test
	public void mushroomIsHero4ForItsDurationAloneThenGivesCharacterBack() {
		player.setData(characters[1], true);
		modes.setTemporalMode(mushroom);
		assertSame(characters[3], player.getDataSource());
		// A second mode while one is active throws IllegalStateException.
		try {
			modes.setTemporalMode(new MushroomMode(shared, 10));
			fail();
		} catch (IllegalStateException expected) {
		}

		modes.update(9.9f);
		assertTrue(modes.hasActiveTemporalMode());
		modes.update(0.2f);
		assertFalse(modes.hasActiveTemporalMode());
		assertSame(characters[1], player.getDataSource());
	}

	@Test
	public void characterChangedMeanwhileStaysAndEndingEarlyRestartsTheClock() {
		player.setData(characters[0], true);
		modes.setTemporalMode(mushroom);
		// Halfway through, the character is changed to characters[1] with false; the early end
		// then keeps it.
		modes.update(5);
		player.setData(characters[1], false);
		modes.removeTemporalModes();
		assertFalse(modes.hasActiveTemporalMode());
		assertSame(characters[1], player.getDataSource());

		// The same instance is set again and runs a full 10 s: had the clock kept its 5 s, 9.9
		// more would have ended it.
		modes.setTemporalMode(mushroom);
		modes.update(9.9f);
		assertSame(characters[3], player.getDataSource());
		modes.update(0.2f);
		assertSame(characters[1], player.getDataSource());
	}
}
