/*
 * Connects the leaderboard button to the games backend: signed-in players see the leaderboards
 * directly, others sign in first, and the delegate then uploads the stored highscore and opens the
 * leaderboards.
 */
package com.pelmenex.pixelup;

import com.pelmenex.x.app.backend.GamesInterface;

public final class GamesManager {

    private final GamesInterface.Delegate gamesDelegate = new GamesInterface.Delegate() {
        @Override
        public void onSignedIn(GamesInterface source) {
            uploadIfSignedIn();
            games.showLeaderboards();
        }
    };

    private final GamesInterface games;
    private final AppState appState;
    private final Keychain keychain;

    public GamesManager(GamesInterface games, AppState appState, Keychain keychain) {
        this.games = games;
        this.appState = appState;
        this.keychain = keychain;
    }

    public void onLeaderboardButtonClick() {
        if (games.isSignedIn()) {
            games.showLeaderboards();
        } else {
            games.signIn(gamesDelegate);
        }
    }

    public void uploadIfSignedIn() {
        if (games.isSignedIn()) {
            int highscore = appState.getHighscore();
            // Scores of zero or below are never uploaded.
            if (highscore > 0) {
                games.uploadScore(keychain.highscoreLeaderboardId, highscore);
            }
        }
    }
}
