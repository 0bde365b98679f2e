/*
 * A move-to step whose target is re-aimed every update at the centre of another actor, so the
 * moving actor ends centred on a target that may itself be moving. Timing and interpolation come
 * from MoveToStep; this class only replaces the destination before each interpolation update.
 */
package com.pelmenex.pixelup.engine.utils;

import com.badlogic.gdx.math.Interpolation;
import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.scene.steps.MoveToStep;

public class TrackStep extends MoveToStep {

    private ActorInterface trackedActor;

    /**
     * Overrides the parent's no-argument obtain so the pool hands out a TrackStep while keeping
     * the MoveToStep return type.
     */
    public static MoveToStep obtain() {
        return obtainTrack();
    }

    public static TrackStep obtainTrack() {
        return obtain(TrackStep.class);
    }

    public static TrackStep obtain(ActorInterface trackedActor) {
        return obtain(trackedActor, 0);
    }

    public static TrackStep obtain(ActorInterface trackedActor, float duration) {
        return obtain(trackedActor, duration, null, null);
    }

    /**
     * Null interpolation and null actor are passed straight to the setters; the shorter overloads
     * use a duration of 0.
     */
    public static TrackStep obtain(ActorInterface trackedActor, float duration, Interpolation interpolation, ActorInterface actor) {
        TrackStep step = obtain(TrackStep.class);
        step.setTrackedActor(trackedActor);
        step.setDuration(duration);
        step.setInterpolation(interpolation);
        step.setActor(actor);
        return step;
    }

    public TrackStep() {
        super();
    }

    public TrackStep(float duration, Interpolation interpolation) {
        this(duration, interpolation, null);
    }

    public TrackStep(float duration, Interpolation interpolation, ActorInterface actor) {
        super(duration, interpolation, actor);
    }

    public void setTrackedActor(ActorInterface trackedActor) {
        this.trackedActor = trackedActor;
    }

    public ActorInterface getTrackedActor() {
        return trackedActor;
    }

    @Override
    protected void update(float delta, float percent, ActorInterface actor) {
        // With no tracked actor, the last destination set stays in place and the step acts as a
        // plain MoveToStep.
        if (trackedActor != null) {
            // Centres the actor on the tracked actor: tracked x 200 and width 60 with an actor of
            // width 20 gives a target x of 200 + 30 − 10 = 220.
            setX(trackedActor.getX() + trackedActor.getWidth() / 2.0f - actor.getWidth() / 2.0f);
            setY(trackedActor.getY() + trackedActor.getHeight() / 2.0f - actor.getHeight() / 2.0f);
        }
        // The parent interpolates toward the target just set, so it must run after the target is
        // updated.
        super.update(delta, percent, actor);
    }

}
