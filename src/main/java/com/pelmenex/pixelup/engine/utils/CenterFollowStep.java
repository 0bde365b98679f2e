/*
 * A pooled step that keeps an actor centred on a tracked actor every frame. It ends only once the
 * tracked actor has no parent, and at that point it also removes the follower from the scene. The
 * constructors and obtain overloads set the tracked actor and the follower, and the step cannot be
 * copied.
 */
package com.pelmenex.pixelup.engine.utils;

import com.pelmenex.x.scene.ActorInterface;
import com.pelmenex.x.scene.steps.ActorStep;

public class CenterFollowStep extends ActorStep {

    /**
     * With no tracked actor, perform does nothing and never finishes.
     */
    private ActorInterface trackedActor;

    public static CenterFollowStep obtain() {
        return obtain(CenterFollowStep.class);
    }

    public static CenterFollowStep obtain(ActorInterface trackedActor) {
        return obtain(trackedActor, null);
    }

    /**
     * A null actor leaves the follower unset here; the single-argument forms pass null.
     */
    public static CenterFollowStep obtain(ActorInterface trackedActor, ActorInterface actor) {
        CenterFollowStep step = obtain(CenterFollowStep.class);
        step.setTrackedActor(trackedActor);
        step.setObject(actor);
        return step;
    }

    public CenterFollowStep() {
        super();
    }

    public CenterFollowStep(ActorInterface trackedActor) {
        this(trackedActor, null);
    }

    public CenterFollowStep(ActorInterface trackedActor, ActorInterface actor) {
        super(actor);
        this.trackedActor = trackedActor;
    }

    @Override
    public CenterFollowStep getPooledCopy() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public CenterFollowStep getCopy() {
        throw new UnsupportedOperationException("Not implemented");
    }

    public void setTrackedActor(ActorInterface trackedActor) {
        this.trackedActor = trackedActor;
    }

    public ActorInterface getTrackedActor() {
        return trackedActor;
    }

    @Override
    protected boolean perform(float delta, Object data, ActorInterface actor) {
        if (trackedActor != null) {

            // A detached tracked actor ends the step and takes the follower off the stage with it.
            if (!trackedActor.hasParent()) {
                actor.remove();
                return true;
            } else {
                // Centre to centre: a tracked actor at x 100 and width 40 with a follower of width
                // 10 puts the follower at 100 + 20 − 5 = 115; the same holds for Y.
                actor.setX(trackedActor.getX() + trackedActor.getWidth() / 2.0f - actor.getWidth() / 2.0f);
                actor.setY(trackedActor.getY() + trackedActor.getHeight() / 2.0f - actor.getHeight() / 2.0f);
            }

        }
        // False keeps the step running, so the follow repeats every frame while the tracked actor
        // has a parent.
        return false;
    }

}
