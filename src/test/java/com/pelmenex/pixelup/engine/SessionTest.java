/*
 * Drives a Session against a real Engine and EngineUi from a Round fixture, feeding it collected
 * items and travel, and checks the score strip, the player character and the device's sound count.
 * The first test collects in batches that stop one item short of or exactly on each 30-item stage,
 * and reads the strip as the bracketed part of the ScoreLabel line. The second test checks
 * distance, score and both highscore flags. The UI is put on the stage, sized and shown, and the
 * character is set, before the Session is built and given the UI.
 */
package com.pelmenex.pixelup.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.ui.EngineUi;

/** The session's three stages of 30 items, shown on the score strip and changing the character. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	/**
	 * Round supplies the shared state and a device whose stage, sound counter and label lines the
	 * assertions read.
	 */
	private final Round round = new Round();
	private final Shared shared = round.shared;
	private final Engine engine = new Engine(shared);
	private final PlayerCharacter.PlayerCharacterData[] characters = shared.getGameAssets().getData().getPlayerCharacters();

	@Test
	public void eachThirtyItemsChangeCharacterWithSoundAndRestartCountUntilStripClears() {
		EngineUi ui = new EngineUi(shared);
		round.device.getStage().addActor(ui);
		ui.setSize(480, 725);
		ui.show();
		engine.getPlayerCharacter().setData(characters[0], true);
		Session session = new Session(shared, engine);
		session.setUi(ui);
		assertEquals("[Number3 Number0 Rodykle Box2]", strip());
		int sounds = round.device.getSoundsPlayed();

		// 29 of 30 items leave one to go: the strip shows Number1 and the character stays as it
		// was.
		collect(session, 29);
		assertEquals("[Number1 Rodykle Box2]", strip());
		assertSame(characters[0], engine.getPlayerCharacter().getDataSource());
		// The start sound, at most once in 10 s.
		assertEquals(sounds + 1, round.device.getSoundsPlayed());

		// The box region the strip shows after stage 1 and after stage 2; it starts as Box2.
		String[] boxes = {"Box1", "Box3"};
		// Each pass: the 30th item switches to characters[stage], restarts the count at 30 and
		// plays one sound; 29 more then leave the next stage one item short.
		for (int stage = 1; stage <= 2; stage++) {
			sounds = round.device.getSoundsPlayed();
			collect(session, 1);
			assertSame(characters[stage], engine.getPlayerCharacter().getDataSource());
			assertEquals("[Number3 Number0 Rodykle " + boxes[stage - 1] + "]", strip());
			assertEquals(sounds + 1, round.device.getSoundsPlayed());
			collect(session, 29);
		}
		// The third stage's 30th item gives characters[3], and the ScoreLabel line no longer holds
		// a regions list.
		collect(session, 1);
		assertSame(characters[3], engine.getPlayerCharacter().getDataSource());
		assertFalse(round.line("ScoreLabel").contains("regions"));

		// With the strip cleared, 30 more items no longer change the character set back to
		// characters[0].
		engine.getPlayerCharacter().setData(characters[0], false);
		collect(session, 30);
		assertSame(characters[0], engine.getPlayerCharacter().getDataSource());
	}

	@Test
	public void travelAddsToDistanceAndScoreAndMarksTheHighscoreWhenPassed() {
		// Highscore 100: 60 is below it, 120 passes it, and the "just reached" flag holds only on
		// the call that crosses it.
		shared.getAppState().setHighscore(100);
		Session session = new Session(shared, engine);
		session.registerTravel(60f);
		// On 480 px the score is the distance: LDPI scale 2, times 0.5.
		assertEquals(60f, session.getDistanceTraveled(), 0f);
		assertEquals(60f, session.getScore(), 0f);
		assertFalse(session.isHighscore());
		session.registerTravel(60f);
		assertTrue(session.isHighscore());
		assertTrue(session.isHighscoreJustReached());
		session.registerTravel(1f);
		assertTrue(session.isHighscore());
		assertFalse(session.isHighscoreJustReached());
		assertEquals(121f, session.obtainResult().getScore(), 0f);
	}

	private static void collect(Session session, int items) {
		for (int i = 0; i < items; i++)
			session.registerCollectedItem(7);
	}

	/**
	 * The strip text with its brackets, for example "[Number1 Rodykle Box2]"; a line without '['
	 * makes substring throw.
	 */
	private String strip() {
		String line = round.line("ScoreLabel");
		return line.substring(line.indexOf('['), line.indexOf(']') + 1);
	}
}
