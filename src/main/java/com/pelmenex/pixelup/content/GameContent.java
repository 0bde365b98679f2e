/*
 * Runs the play screen: the engine, its UI, and a black strip placed just below the screen's
 * bottom edge at the banner's visible height. prepare resets the engine and the UI, and builds a
 * map if level data is waiting. begin starts play, and restart runs both in turn. When the engine
 * reports an end, endGame fades in a grayscale shader and pushes a pooled GameOverContent. A back
 * request fades in sepia, pauses and pushes PauseContent. onUncovered fades sepia out and
 * unpauses. Each fade is a FloatStep whose listener writes the current value into a shader's
 * intensity.
 */
package com.pelmenex.pixelup.content;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.engine.Engine;
import com.pelmenex.pixelup.engine.EngineShader;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.pixelup.engine.Session;
import com.pelmenex.pixelup.engine.plugins.Map;
import com.pelmenex.pixelup.engine.plugins.MapBuilder;
import com.pelmenex.pixelup.engine.ui.EngineUi;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.net.XRemoteData;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.step.FloatStep;
import com.pelmenex.x.step.Steps;

public final class GameContent extends BaseContent {

    /**
     * Stores the result before endGame runs, so GameOverContent.prepare receives this session's
     * result.
     */
    private final Engine.EndListener endListener = new Engine.EndListener() {
        @Override
        public void onEnded(Engine engine, Session.Result result) {
            sessionResult = result;
            endGame();
        }
    };

    private final FloatStep.Listener grayscaleIntensityListener = new FloatStep.Listener() {
        @Override
        public void onChange(FloatStep floatStep, float value) {
            grayscaleShader.setIntensity(value);
        }
    };
    private final FloatStep.Listener sepiaIntensityListener = new FloatStep.Listener() {
        @Override
        public void onChange(FloatStep floatStep, float value) {
            sepiaShader.setIntensity(value);
        }
    };
    /**
     * Runs after the sepia fade-out and clears the shader only if sepia is still installed, so a
     * grayscale shader set by endGame stays.
     */
    private final Runnable runRemoveSepiaShader = new Runnable() {
        @Override
        public void run() {
            if (engine.getShader() == sepiaShader) {
                engine.setShader(null);
            }
        }
    };
    private final EngineShader sepiaShader;
    private final EngineShader grayscaleShader;
    private final Engine engine;
    private final EngineUi engineUi;
    private final MapBuilder mapBuilder;
    /**
     * The last built map; prepare reuses it when no new data is pending, and it stays null if no
     * data arrived before the first prepare.
     */
    private Map activeMap;
    /**
     * True from begin until endGame; it gates UI sizing in onBuild and the resume fade in
     * onUncovered.
     */
    private boolean began;
    /**
     * Level data not yet turned into a map; prepare consumes it and clears it.
     */
    private String pendingData;
    private Session.Result sessionResult;
    private SpriteActor bannerOverlay = new SpriteActor();

    public GameContent(Shared shared) {
        super(shared);

        sepiaShader = new EngineShader(shared.getGameAssets().getShaders().getSepia());
        grayscaleShader = new EngineShader(shared.getGameAssets().getShaders().getGrayscale());
        bannerOverlay.setRegion(shared.getAssets().getAssets(GameAssets.class).getRegions().getBlock());
        bannerOverlay.setColor(Color.BLACK);
        engine = new Engine(shared);
        engineUi = new EngineUi(shared);
        mapBuilder = new MapBuilder(shared, engine);

        downloadNewData();

        addActor(engine);
        addActor(engineUi);
        addActor(bannerOverlay);
    }

    public void prepare() {
        shared.getApp().getInterstitial().launchLoadFlow();

        engineUi.reuse();
        engine.reuse();
        engine.setEndListener(endListener);

        // Rebuilds only when new data arrived since the last prepare; otherwise the previous map
        // is played again.
        if (pendingData != null) {
            activeMap = mapBuilder.build(pendingData);
            pendingData = null;
        }
        // Always plays with the first entry of the player character data.
        engine.prepare(getPlayerCharacterData(), activeMap);
    }

    private PlayerCharacter.PlayerCharacterData getPlayerCharacterData() {
        return shared.getGameAssets().getData().getPlayerCharacters()[0];
    }

    public void begin() {
        began = true;
        // began is set before rebuild, so onBuild also sizes engineUi during this rebuild.
        rebuild();
        engineUi.show();
        engine.begin(engineUi);
    }

    @Override
    public boolean onResumeRequested() {
        // Routes the resume request through the content stack's back handling and reports it as
        // handled.
        shared.getContentStack().requestBack();
        return true;
    }

    public void restart() {
        // Stops any running shader fade before the shader is removed and the session is prepared
        // again.
        clearActions();
        engine.setShader(null);
        prepare();
        begin();
    }

    private void endGame() {
        clearActions();
        engine.setShader(grayscaleShader);
        grayscaleShader.setIntensity(0f);
        // Grayscale intensity starts at 0 and eases to 1 over a 0.3 duration with circleOut.
        addStep(Steps._float(0f, 1f, 0.3f, Interpolation.circleOut, grayscaleIntensityListener));
        engineUi.hide();

        GameOverContent content = shared.getContentPool().obtain(GameOverContent.class);
        content.prepare(this, sessionResult);
        shared.getContentStack().push(content);
        // Cleared so that when replay pops GameOverContent, onUncovered skips the sepia fade and
        // the unpause; restart's begin sets it true again.
        began = false;
    }

    @Override
    public void onBuild(float width, float height) {
        super.onBuild(width, height);
        // Puts the black strip below y = 0, with the banner's visible height as its height, so it
        // fills the area under the content.
        bannerOverlay.setPosition(0f, -shared.getApp().banner.getVisibleHeight());
        bannerOverlay.setSize(width, shared.getApp().banner.getVisibleHeight());
        engine.setSize(width, height);
        if (began) {
            engineUi.setSize(width, height);
        }
    }

    @Override
    public void onUncovered() {
        if (began) {
            engineUi.reshow();
            clearActions();
            // Fades sepia intensity from 1 back to 0, then removes the sepia shader.
            addStep(Steps.sequence(Steps._float(1f, 0f, 0.3f, Interpolation.circleOut, sepiaIntensityListener), Steps.run(runRemoveSepiaShader)));
            engine.setPaused(false);
        }
    }

    private void downloadNewData() {
        // The value returned now becomes the pending data, and a later server reply overwrites it,
        // so the next prepare builds from whichever arrived last.
        pendingData = shared.getApp().getRemoteData().getRemoteData(new XRemoteData.DataInfo("levels", "data/remote", 1), new XRemoteData.Listener() {
            @Override
            public void onServerDataReceived(String data) {
                Log.trace("map received from server");
                pendingData = data;
            }
        });
    }

    @Override
    public boolean onMenuRequested() {
        // A menu request switches the player character to the fourth entry of the character data.
        engine.getPlayerCharacter().setData(shared.getGameAssets().getData().getPlayerCharacters()[3], true);
        return true;
    }

    @Override
    public boolean onBackRequested() {
        engineUi.hide();
        clearActions();

        // Installs sepia only when no shader is set, so any shader already set stays in place.
        if (engine.getShader() == null) {
            engine.setShader(sepiaShader);
        }

        // The fade drives sepiaShader's intensity from 0 to 1, then the engine is paused and the
        // pause screen is pushed on top.
        addStep(Steps._float(0f, 1f, 0.3f, Interpolation.circleOut, sepiaIntensityListener));
        engine.setPaused(true);
        shared.getContentStack().push(shared.getContentPool().obtain(PauseContent.class));
        return true;
    }
}
