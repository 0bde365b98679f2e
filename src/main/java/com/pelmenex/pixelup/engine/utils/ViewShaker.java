/*
 * Shakes an actor around a stored resting position by queuing random back-and-forth moves into one
 * reusable SequenceStep driven by one StepAction. shake builds six pulses that get weaker and
 * shorter, scaled by the requested strength alpha and by referenceSize times shakeStrength.
 * currentAlpha holds the strength of the shake now running, so a weaker request is ignored until
 * the sequence's final run step resets it to 0. The initial position must be set before shaking,
 * because both shake and cancel snap the view back to it.
 */
package com.pelmenex.pixelup.engine.utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelmenex.x.scene.StepAction;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.SequenceStep;
import com.pelmenex.x.step.Steps;

public final class ViewShaker {

    /**
     * Base duration of a full-strength move leg, in seconds.
     */
    private static final float DURATION = 0.2f;
    private static final int SHAKE_COUNT = 6;

    private final StepAction stepAction;
    private final SequenceStep shakeContainer;

    private final Actor view;

    private final float shakeStrength;
    /**
     * Strength of the running shake; 0 means idle and accepts any request.
     */
    private float currentAlpha;

    private float initialViewX;
    private float initialViewY;

    /**
     * Scale for the shake distance; with the default 0 every move covers no distance.
     */
    private float referenceSize;

    /**
     * Runs as the last step of every shake, so only a finished or cancelled shake lowers the bar
     * for weaker requests.
     */
    private Runnable runNotifyEnd = new Runnable() {
        @Override
        public void run() {
            currentAlpha = 0;
        }
    };

    public ViewShaker(Actor view, float shakeStrength) {
        stepAction = new StepAction();
        shakeContainer = new SequenceStep();

        if (view == null) {
            throw new IllegalArgumentException("view cannot be null.");
        }

        this.view = view;
        this.shakeStrength = shakeStrength;
        this.stepAction.setStep(shakeContainer);
    }

    public Actor getView() {
        return view;
    }

    public float getShakeStrength() {
        return shakeStrength;
    }

    public float getCurrentAlpha() {
        return currentAlpha;
    }

    public void setInitialViewX(float initialViewX) {
        this.initialViewX = initialViewX;
    }

    public float getInitialViewX() {
        return initialViewX;
    }

    public void setInitialViewY(float initialViewY) {
        this.initialViewY = initialViewY;
    }

    public float getInitialViewY() {
        return initialViewY;
    }

    public void setInitialViewPosition(float initialViewX, float initialViewY) {
        this.initialViewX = initialViewX;
        this.initialViewY = initialViewY;
    }

    public void setReferenceSize(float referenceSize) {
        this.referenceSize = referenceSize;
    }

    public float getReferenceSize() {
        return referenceSize;
    }

    public float getShakeAmount() {
        return referenceSize * shakeStrength;
    }

    public void shake(float alpha) {
        // A weaker request never interrupts a stronger shake that is still running; an equal or
        // stronger one restarts it.
        if (alpha < currentAlpha)
            return;
        if (alpha == 0) {
            currentAlpha = 0;
            cancel();
        }

        currentAlpha = alpha;
        // Snaps back to rest before rebuilding, so a restart does not stack offsets left by the
        // interrupted moves.
        view.setPosition(initialViewX, initialViewY);

        view.removeAction(stepAction);
        shakeContainer.clearSteps();
        shakeContainer.restart();

        // For example, referenceSize 100 and shakeStrength 0.05 give a full-strength amplitude of
        // 5.
        float shakeAmount = referenceSize * shakeStrength;

        float scaler;

        Interpolation interpolation = Interpolation.circleOut;
        for (int i = 0; i < SHAKE_COUNT; i++) {
            // Pulse weight is circleOut of 5/6, 4/6 … 0. The first pulse gets about 0.986 and the
            // sixth gets 0, so it has no distance and no duration.
            scaler = interpolation.apply(1 - (float) (i + 1) / SHAKE_COUNT);

            // Distance and duration both scale with alpha, so a half-strength shake is both
            // smaller and quicker; at alpha 1 the first pulse moves about 4.93 over about 0.197 s
            // per full leg.
            float stepAmount = shakeAmount * scaler * alpha;
            float stepDuration = DURATION * scaler * alpha;

            // Separate random factors per axis make the path diagonal and uneven instead of a
            // straight line.
            float xDirectionScaler = MathUtils.random(0.8f, 1.0f);
            float yDirectionScaler = MathUtils.random(0.8f, 1.0f);

            // A random sign picks the first direction. Each pulse goes a half leg out, a full leg
            // across and a half leg back, so its moves add up to zero on both axes and the view
            // ends at its start.
            if (MathUtils.randomBoolean()) {
                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(xDirectionScaler * stepAmount / 2.0f, 0, stepDuration * xDirectionScaler / 2.0f),
                        ActorSteps.moveBy(0, yDirectionScaler * stepAmount / 2.0f, stepDuration * yDirectionScaler / 2.0f)));

                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(-xDirectionScaler * stepAmount, 0, stepDuration * xDirectionScaler),
                        ActorSteps.moveBy(0, -yDirectionScaler * stepAmount, stepDuration * yDirectionScaler)));

                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(xDirectionScaler * stepAmount / 2.0f, 0, stepDuration * xDirectionScaler / 2.0f),
                        ActorSteps.moveBy(0, yDirectionScaler * stepAmount / 2.0f, stepDuration * yDirectionScaler / 2.0f)));
            } else {
                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(-xDirectionScaler * stepAmount / 2.0f, 0, stepDuration * xDirectionScaler / 2.0f),
                        ActorSteps.moveBy(0, -yDirectionScaler * stepAmount / 2.0f, stepDuration * yDirectionScaler / 2.0f)));

                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(xDirectionScaler * stepAmount, 0, stepDuration * xDirectionScaler),
                        ActorSteps.moveBy(0, yDirectionScaler * stepAmount, stepDuration * yDirectionScaler)));

                shakeContainer.addStep(Steps.parallel(
                        ActorSteps.moveBy(-xDirectionScaler * stepAmount / 2.0f, 0, stepDuration * xDirectionScaler / 2.0f),
                        ActorSteps.moveBy(0, -yDirectionScaler * stepAmount / 2.0f, stepDuration * yDirectionScaler / 2.0f)));
            }
        }

        // Added last, so currentAlpha returns to 0 only after every move has run.
        shakeContainer.addStep(Steps.run(runNotifyEnd));

        stepAction.setStep(shakeContainer);

        // Removed before rebuilding and added again here, so the view never carries the action
        // twice.
        view.addAction(stepAction);
    }

    public void cancel() {
        // Stops at once: resets the strength bar, restores the rest position and empties the
        // sequence so the next shake starts clean.
        currentAlpha = 0;

        view.setPosition(initialViewX, initialViewY);
        view.removeAction(stepAction);
        shakeContainer.clearSteps();
        shakeContainer.restart();
    }

}
