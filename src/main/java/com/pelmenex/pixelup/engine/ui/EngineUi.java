/*
 * Draws a score strip across the top of the group: a half-transparent block sprite behind a
 * ScoreLabel, both hidden until show is called. setSize pins the two children to the top edge, and
 * setScore re-centres the label whenever its content changes. show and hide slide the label to or
 * from the top edge and fade the strip. Both go through one SceneAnimation that stores the two
 * actors, clears their actions, queues new steps and then releases them. reuse puts the strip back
 * into its hidden, zero-score state.
 */
package com.pelmenex.pixelup.engine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.x.scene.SceneAnimation;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XGroup;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

public final class EngineUi extends XGroup {

    private final SpriteActor scoreBackground;
    private final ScoreLabel scoreLabel;

    private final SceneAnimation animation;

    /**
     * Padding from shared.getSpace().decispace(2); setSize puts it above and below the label
     * inside the strip.
     */
    private final float space;

    public EngineUi(Shared shared) {
        super();
        scoreBackground = new SpriteActor();
        animation = new SceneAnimation();

        // With transform off, children are drawn without the group's own rotation or scale being
        // applied.
        setTransform(false);
        scoreLabel = new ScoreLabel(shared);

        scoreBackground.setRegion(shared.getGameAssets().getRegions().getBlock());
        scoreBackground.setColor(0, 0, 0, 0.5f);

        this.addActor(scoreBackground);
        this.addActor(scoreLabel);

        scoreBackground.setVisible(false);
        scoreLabel.setVisible(false);

        space = shared.getSpace().decispace(2);

        // Only children take touches, so the group's empty area lets input through; the strip is
        // disabled below, which leaves only the label.
        setTouchable(Touchable.childrenOnly);

        scoreBackground.setTouchable(Touchable.disabled);
    }

    public void setReceivedItem(int id, int count) {

    }

    public void setScore(float score, int box) {
        scoreLabel.setScore(score, box);
        // The label's width depends on how many regions it holds, so it is re-centred after every
        // score change.
        scoreLabel.setX(getHalfWidth() - scoreLabel.getHalfWidth());
    }

    public void reshow() {
        // Re-runs setSize at the current size so both children are laid out again against the
        // label's current height before animating.
        setSize(getWidth(), getHeight());
        show();
    }

    public void show() {
        scoreLabel.setVisible(true);
        scoreBackground.setVisible(true);

        // Stores both actors and drops any running show or hide steps before new ones are queued.
        animation.store(scoreBackground).store(scoreLabel).clearActions();

        // Starting points for the show animation: the label sits at the group's top edge and the
        // strip is fully transparent.
        scoreLabel.setY(getHeight());
        scoreBackground.getColor().a = 0;

        // The strip fades back to the 0.5 alpha set in the constructor; the label's target comes
        // from animation.getY, because its own Y was just moved to the top edge.
        scoreBackground.addStep(0.3f, ActorSteps.alphaTo(0.5f, 0.2f, Interpolation.circleOut));
        scoreLabel.addStep(ActorSteps.yTo(animation.getY(scoreLabel), 0.3f, Interpolation.swingOut));

        animation.releaseAll();
    }

    public void hide() {
        animation.store(scoreBackground).store(scoreLabel).clearActions();

        // Each sequence ends by hiding its actor, so nothing is left visible once the fade and the
        // slide finish.
        scoreBackground.addStep(Steps.sequence(ActorSteps.alphaTo(0, 0.3f, Interpolation.circleOut), ActorSteps.visible(false)));
        scoreLabel.addStep(Steps.sequence(ActorSteps.yTo(getHeight(), 0.3f, Interpolation.swingOut), ActorSteps.visible(false)));

        animation.releaseAll();
    }

    /**
     * Restores white colour, hidden actors and an empty score, then re-lays out with the current
     * size.
     */
    public void reuse() {
        scoreLabel.setColor(Color.WHITE);
        scoreLabel.setVisible(false);
        scoreBackground.setVisible(false);
        scoreLabel.setScore(0, 0);
        setSize(getWidth(), getHeight());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The strip is the label height plus padding on both sides, flush with the top; with
        // height 800, label height 40 and space 6, the strip is 52 tall at y 748 and the label
        // sits at y 754.
        scoreBackground.setSize(width, scoreLabel.getHeight() + space * 2);
        scoreBackground.setPosition(0, height - scoreBackground.getHeight());
        scoreLabel.setPosition(width / 2.0f - scoreLabel.getHalfWidth(), height - scoreLabel.getHeight() - space);
    }

}
