package com.pelmenex.pixelup.engine;

import com.pelmenex.x.scene.actors.XActor;

/**
 * Pooled collectable (the ice cream) that a platform carries as its extra. The action field takes
 * it when the player touches it.
 */
public final class Item extends BaseCollectable implements Platform.Extra {

    private Platform platform;

    @Override
    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    @Override
    public Platform getPlatform() {
        return platform;
    }

    @Override
    public XActor getActor() {
        return this;
    }

    /**
     * The platform link is dropped too, so a reused item starts unattached.
     */
    @Override
    public void reset() {
        super.reset();
        platform = null;
    }
}
