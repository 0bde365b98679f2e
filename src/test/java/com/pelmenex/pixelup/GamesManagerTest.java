/*
 * Follows the leaderboard flow through messages under the Games tag. A game over before sign-in
 * logs nothing. A leaderboard click signs in, uploads the current highscore and shows the board.
 * After that, game overs upload without a click, while a click with no score, or one made once
 * signed in, uploads nothing.
 */
package com.pelmenex.pixelup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;

/** Leaderboards: the click signs in, uploads and shows the boards; a game over uploads only when signed in. */
@RunWith(RobolectricTestRunner.class)
public class GamesManagerTest {

	@Test
	public void gameOverUploadsOnceSignedInThroughTheLeaderboardClick() {
		Device device = Runs.launch();
		BikiniBabe app = Runs.app(device);
		String board = app.getKeychain().highscoreLeaderboardId;
		app.getAppState().setHighscore(42);
		Runs.gameOver(device);
		// Not signed in yet, so this game over logs nothing under Games.
		assertTrue(Runs.logs("Games").isEmpty());

		int highscore = app.getAppState().getHighscore();
		app.getGamesManager().onLeaderboardButtonClick();
		assertEquals(Arrays.asList("signed in", "score " + highscore + " uploaded to " + board,
			"leaderboard " + board + ": best " + highscore), Runs.logs("Games"));

		// Clearing the log leaves only this game over's messages for the check below.
		ShadowLog.clear();
		Runs.gameOver(device);
		assertEquals(Arrays.asList("score " + app.getAppState().getHighscore() + " uploaded to " + board), Runs.logs("Games"));
	}

	@Test
	public void noScoreIsNotUploadedAndASignedInClickOnlyShowsTheBoards() {
		BikiniBabe app = Runs.app(Device.start(AndroidLauncher.class));
		String board = app.getKeychain().highscoreLeaderboardId;
		GamesManager games = app.getGamesManager();
		// With no score set yet, this click logs only the sign-in: no upload and no board.
		games.onLeaderboardButtonClick();
		app.getAppState().setHighscore(42);
		games.uploadIfSignedIn();
		app.getAppState().setHighscore(50);
		// Already signed in, this click only shows the board, whose best is the uploaded 42, and
		// does not upload the newer 50.
		games.onLeaderboardButtonClick();
		assertEquals(Arrays.asList("signed in", "score 42 uploaded to " + board, "leaderboard " + board + ": best 42"),
			Runs.logs("Games"));
	}
}
