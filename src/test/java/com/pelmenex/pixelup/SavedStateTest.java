package com.pelmenex.pixelup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belbevan.sexybikinijump.device.Device;

/** A game over saves the run, and the next launch of the app brings it back. */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

	@Test
	public void nextLaunchBringsBackWhatGameOverSaved() {
		Device first = Runs.launch();
		AppState state = Runs.app(first).getAppState();
		assertEquals(2, state.getItemCount(Config.Ids.CHARACTER_IDS[0]));
		// The intro's audio button turns the music off (and saves); then a best score as if from an earlier run.
		first.tap(80, 32);
		state.setHighscore(57);
		Runs.gameOver(first);
		int highscore = state.getHighscore();
		float distance = state.getTotalDistanceTraveled();
		Runs.quit(first);

		Device next = Runs.launch();
		AppState loaded = Runs.app(next).getAppState();
		assertEquals(highscore, loaded.getHighscore());
		assertEquals(distance, loaded.getTotalDistanceTraveled(), 0f);
		assertEquals(2, loaded.getItemCount(Config.Ids.CHARACTER_IDS[0]));
		assertFalse(loaded.isAudioEnabled());
		assertFalse(next.getMusics().get(0).isPlaying());
	}
}
