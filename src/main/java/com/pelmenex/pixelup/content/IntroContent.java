/*
 * Title screen shown over the game before play, with a logo, touch-to-begin text, an audio toggle,
 * a full-screen white overlay and a black strip under the content. A full-screen starter actor
 * takes the touch that pops this screen and calls begin on the GameContent passed to prepare.
 * During the push animation the starter is disabled, the white overlay fades out and removes
 * itself, and the audio button fades in over the second half. A back request exits the app.
 */
package com.pelmenex.pixelup.content;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.content.elements.AudioButton;
import com.pelmenex.x.audio.Vibration;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

public final class IntroContent extends BaseContent {

    private final XActor starter = new XActor();
    private final SpriteActor touchToBeginText = new SpriteActor();
    private final SpriteActor logo = new SpriteActor();
    private final SpriteActor bannerOverlay = new SpriteActor();
    private final SpriteActor overlay = new SpriteActor();
    private final AudioButton audioButton;
    private GameContent gameContent;

    public IntroContent(Shared shared) {
        super(shared);
        setAppearDelayHint(1f);
        audioButton = new AudioButton(shared);
        audioButton.setSizeScale(0.5f);
        GameAssets.Regions regions = shared.getGameAssets().getRegions();
        bannerOverlay.setRegion(regions.getBlock());
        bannerOverlay.setColor(Color.BLACK);
        overlay.setRegion(regions.getBlock());
        overlay.setColor(Color.WHITE);
        logo.setRegion(regions.getLogo());
        touchToBeginText.setRegion(regions.getTouchToBeginText());

        // The add order sets the draw order: the overlay covers the text, starter and audio
        // button, the logo draws over the overlay, and the black strip comes last.
        addActor(touchToBeginText);
        addActor(starter);
        addActor(audioButton);
        addActor(overlay);
        addActor(logo);
        addActor(bannerOverlay);

        // The logo lies above the starter, so it is made untouchable and taps on it reach the
        // starter.
        logo.setTouchable(Touchable.disabled);
        starter.addListener(new TouchListener() {
            // One Vibration instance is reused for every touch.
            private final Vibration vibration = new Vibration(shared.getEssentials().getVibrationStream(), 20);

            @Override
            public void touched() {
                vibration.play();
                shared.getContentStack().pop();
                // Relies on prepare having supplied gameContent before the touch.
                gameContent.begin();
            }
        });
    }

    @Override
    public void onAnimatePush(float width, float height, final float duration) {
        // Disabled for the whole animation, so a tap cannot start the game mid-transition; the
        // step after duration enables it again.
        starter.setTouchable(Touchable.disabled);
        addStep(duration, Steps.run(new Runnable() {
            @Override
            public void run() {
                starter.setTouchable(Touchable.enabled);
            }
        }));
        // The white overlay fades out in the first half of the animation and then removes itself.
        overlay.addStep(Steps.sequence(
                ActorSteps.alphaTo(0f, duration * 0.5f, Interpolation.circleOut),
                ActorSteps.remove()));

        audioButton.getColor().a = 0f;
        // Alpha starts at 0 and the fade waits half the duration; with duration 1 it runs from 0.5
        // to 1.0.
        audioButton.addStep(duration * 0.5f, ActorSteps.alphaTo(1f, duration * 0.5f, Interpolation.circleOut));
    }

    @Override
    public void onShown() {
        super.onShown();
        audioButton.updateAppearance();
    }

    public void prepare(GameContent gameContent) {
        this.gameContent = gameContent;
    }

    @Override
    public void onBuild(float width, float height) {
        super.onBuild(width, height);
        bannerOverlay.setPosition(0f, -shared.getApp().banner.getVisibleHeight());
        bannerOverlay.setSize(width, shared.getApp().banner.getVisibleHeight());
        overlay.setSize(width, height);
        starter.setSize(width, height);
        touchToBeginText.setPosition(width / 2f - touchToBeginText.getHalfWidth(), height / 4f - touchToBeginText.getHalfHeight());
        // Places the logo at the top, one margin below the upper edge.
        logo.setPosition(width / 2f - logo.getHalfWidth(), height - logo.getHeight() - shared.getSpace().decispace(3f));
        float space = shared.getSpace().decispace(3f);
        audioButton.setPosition(space, height - space - audioButton.getHeight());
    }

    @Override
    public boolean onBackRequested() {
        Gdx.app.exit();
        return true;
    }
}
