package com.pelmenex.x.app.backend;

/**
 * Games service: sign-in and leaderboards.
 */
public interface GamesInterface {
	boolean isSignedIn();

	/**
	 * Signs the player in; the delegate is told once it succeeds.
	 */
	void signIn(Delegate delegate);

	void uploadScore(String leaderboardId, int score);

	void showLeaderboards();

	interface Delegate {
		void onSignedIn(GamesInterface source);
	}
}
