// Stand-in for the platform games service (sign-in and leaderboards); no implementation of it exists.
package com.pelmenex.x.app.backend.stubs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.pelmenex.x.app.backend.GamesInterface;

/**
 * Signs in at once when asked, keeps the best score uploaded per leaderboard and prints the
 * boards to the log.
 */
public class StandInGames implements GamesInterface {
	private static final String TAG = "Games";

	private final ObjectIntMap<String> bestScores = new ObjectIntMap<String>();
	private boolean signedIn;

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void signIn(Delegate delegate) {
		signedIn = true;
		Gdx.app.log(TAG, "signed in");
		delegate.onSignedIn(this);
	}

	@Override
	public void uploadScore(String leaderboardId, int score) {
		if (score > bestScores.get(leaderboardId, Integer.MIN_VALUE)) {
			bestScores.put(leaderboardId, score);
		}
		Gdx.app.log(TAG, "score " + score + " uploaded to " + leaderboardId);
	}

	@Override
	public void showLeaderboards() {
		for (ObjectIntMap.Entry<String> board : bestScores) {
			Gdx.app.log(TAG, "leaderboard " + board.key + ": best " + board.value);
		}
	}
}
