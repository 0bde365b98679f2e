/*
 * Pause screen pushed over the game, with paused text, a resume button, an audio toggle and, on
 * Android only, an exit button. Both resume and back pop this screen. That uncovers GameContent,
 * whose onUncovered fades out the sepia shader and unpauses the engine.
 */
package com.pelmenex.pixelup.content;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.content.elements.AudioButton;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.scene.actors.SpriteActor;

public final class PauseContent extends BaseContent {
    private final SpriteActor resumeButton = new SpriteActor();
    private final SpriteActor pausedText = new SpriteActor();
    private final SpriteActor exitButton = new SpriteActor();
    private final AudioButton soundsButton;

    public PauseContent(Shared shared) {
        super(shared);
        soundsButton = new AudioButton(shared);
        GameAssets.Regions regions = shared.getGameAssets().getRegions();
        resumeButton.setRegion(regions.getResumeText());
        pausedText.setRegion(regions.getPausedText());
        exitButton.setRegion(regions.getExitText());

        // The exit button is added only on Android, yet onBuild still computes its position, and
        // the audio button's layout depends on it.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            addActor(exitButton);
        }
        addActor(resumeButton);
        addActor(pausedText);
        addActor(soundsButton);

        TouchListener.TouchDecoration decoration = shared.getGameAssets().getData().getButtonTouchDecoration();
        // Popping this screen is all resume does; unpausing happens in the uncovered game.
        resumeButton.addListener(new TouchListener(decoration) {
            @Override
            public void touched() {
                shared.getContentStack().pop();
            }
        });
        exitButton.addListener(new TouchListener(decoration) {
            @Override
            public void touched() {
                Gdx.app.exit();
            }
        });
    }

    @Override
    public void onShown() {
        super.onShown();
        soundsButton.updateAppearance();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onBuild(float width, float height) {
        super.onBuild(width, height);
        float space = shared.getSpace().decispace(3f);
        resumeButton.setPosition(width / 2f - resumeButton.getHalfWidth(), height / 2f - resumeButton.getHalfHeight());
        // Places exit below resume with a gap of three margins.
        exitButton.setPosition(width / 2f - exitButton.getHalfWidth(), resumeButton.getY() - exitButton.getHeight() - space * 3f);
        // Centers the audio button vertically between the bottom edge and exit's y; exit at y 300
        // puts its center at 150.
        soundsButton.setPosition(width / 2f - soundsButton.getHalfWidth(), exitButton.getY() / 2f - soundsButton.getHalfHeight());
        // Paused text sits one margin above resume's top.
        pausedText.setPosition(width / 2f - pausedText.getHalfWidth(), resumeButton.getTop() + space);
    }

    @Override
    public boolean onBackRequested() {
        shared.getContentStack().pop();
        return true;
    }
}
