/*
 * A pooled step that moves a group's origin to the centre of one of its descendants every frame,
 * so the group's scaling and rotation pivot around that actor. It ends once the tracked actor
 * loses its parent, and it cannot be copied.
 */
package com.pelmenex.pixelup.engine.utils;

import com.badlogic.gdx.math.Vector2;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.actors.XGroup;
import com.pelmenex.x.step.Step;

public class OriginTrackStep extends Step {

    private XGroup container;
    private XActor trackedActor;

    /**
     * Reused scratch vector, so no allocation happens per frame.
     */
    private final Vector2 tmp = new Vector2();

    public static OriginTrackStep obtain(XGroup container, XActor trackedActor) {
        OriginTrackStep step = obtain(OriginTrackStep.class);
        step.container = container;
        step.trackedActor = trackedActor;
        return step;
    }

    @Override
    public boolean perform(float delta, Object data) {
        boolean complete = false;

        // A detached tracked actor completes the step and leaves the container's origin at its
        // last value.
        if (!trackedActor.hasParent()) {
            complete = true;
        } else {
            // The centre in the tracked actor's own space, for example (10, 10) for a 20×20 actor,
            // is converted in place into the container's coordinates.
            tmp.set(trackedActor.getWidth() / 2.0f, trackedActor.getHeight() / 2.0f);
            trackedActor.localToAscendantCoordinates(container, tmp);
            container.setOrigin(tmp.x, tmp.y);
        }

        return complete;
    }

    @Override
    public OriginTrackStep getPooledCopy() {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public OriginTrackStep getCopy() {
        throw new UnsupportedOperationException("not implemented");
    }

}
