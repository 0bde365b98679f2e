/*
 * Game-over screen pushed over the game, with a title, a replay button, an audio toggle and a
 * black strip under the content. prepare must be called before the push: it stores the last run's
 * distance, adds it to the total, updates the high score, saves the app state and uploads. Showing
 * the screen displays an interstitial that is already loaded, and closing an interstitial resets
 * the delta timer. Replay pops this screen and restarts the GameContent passed to prepare.
 */
package com.pelmenex.pixelup.content;

import com.badlogic.gdx.graphics.Color;
import com.pelmenex.pixelup.AppState;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.content.elements.AudioButton;
import com.pelmenex.pixelup.engine.Session;
import com.pelmenex.x.app.backend.controllers.InterstitialsController;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.math.Space;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.scene.actors.SpriteActor;

public final class GameOverContent extends BaseContent {

    private final SpriteActor bannerOverlay = new SpriteActor();
    private final SpriteActor replayButton = new SpriteActor();
    private final SpriteActor title = new SpriteActor();
    /**
     * Resets the delta timer when an interstitial closes, so the time it was on screen is not fed
     * into the next frame.
     */
    private final InterstitialsController.Delegate interstitialDelegate = new InterstitialsController.Delegate() {
        @Override
        public void onInterstitialClosed(InterstitialsController controller) {
            shared.getEssentials().getDeltaTime().reset();
        }
    };
    /**
     * Runs on every onShown.
     */
    private final Runnable runShowInterstitial = new Runnable() {
        @Override
        public void run() {
            shared.getApp().getInterstitial().showLoadedInterstitial();
        }
    };
    private final AudioButton audioButton;
    private GameContent gameContent;
    private boolean showingHighscore;

    public GameOverContent(Shared shared) {
        super(shared);

        audioButton = new AudioButton(shared);

        GameAssets.Regions regions = shared.getGameAssets().getRegions();

        bannerOverlay.setRegion(regions.getBlock());
        bannerOverlay.setColor(Color.BLACK);
        title.setRegion(regions.getGameOverTitle());
        replayButton.setRegion(regions.getReplayText());

        addActor(replayButton);
        addActor(audioButton);

        audioButton.setSizeScale(0.5f);

        TouchListener.TouchDecoration touchDecoration = shared.getGameAssets().getData().getButtonTouchDecoration();

        replayButton.addListener(new TouchListener(touchDecoration) {
            @Override
            public void touched() {
                // gameContent is null until prepare runs, so a touch before that does nothing.
                if (gameContent != null) {
                    // Pops first, so the game is uncovered while its began flag is still false,
                    // then restart prepares and begins a new session.
                    shared.getContentStack().pop();
                    gameContent.restart();
                }
            }
        });

        shared.getApp().getInterstitial().addDelegate(interstitialDelegate);

        addActor(replayButton);
        addActor(title);
        addActor(bannerOverlay);
    }

    public void prepare(GameContent gameContent, Session.Result result) {
        this.gameContent = gameContent;
        float distanceTraveled = result.getDistanceTraveled();
        // The score is cast to int before it is stored and logged.
        int score = (int) result.getScore();
        AppState appState = shared.getAppState();

        appState.setLastDistanceTraveled(distanceTraveled);
        // The total accumulates across runs: a total of 100 and a run of 25 give 125.
        appState.setTotalDistanceTraveled(appState.getTotalDistanceTraveled() + distanceTraveled);

        // Stores the score when the session flags a high score or when the stored high score is 0.
        // A first run scoring 40 therefore stores 40 even without the flag.
        showingHighscore = result.isHighscore() || appState.getHighscore() == 0;
        if (showingHighscore) {
            appState.setHighscore(score);
        }
        // Saves after both the distance and the high score updates, so the upload follows a saved
        // state.
        appState.save();
        shared.getApp().getGamesManager().uploadIfSignedIn();
        Log.trace(this, "Score", score);
    }

    @Override
    public void onShown() {
        super.onShown();
        runShowInterstitial.run();
        audioButton.updateAppearance();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onBuild(float width, float height) {
        super.onBuild(width, height);
        final Space space = shared.getSpace();
        bannerOverlay.setPosition(0f, -shared.getApp().banner.getVisibleHeight());
        bannerOverlay.setSize(width, shared.getApp().banner.getVisibleHeight());
        // Replay sits at 40% of the height plus a margin (height 1000 gives 400 plus
        // decispace(3)). The title goes one margin above replay's top, and the audio button one
        // margin in from the top-right corner.
        replayButton.setPosition(width / 2f - replayButton.getHalfWidth(), height * 0.4f + space.decispace(3f));
        title.setPosition(width / 2f - title.getHalfWidth(), replayButton.getTop() + space.decispace(3f));
        audioButton.setPosition(width - audioButton.getWidth() - space.decispace(3f), height - audioButton.getHeight() - space.decispace(3f));
    }
}
