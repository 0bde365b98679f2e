/*
 * A pooled one-shot step that calls allowCompletion on a particle effect actor the first time it
 * runs. It is taken from the pool with obtain, and it cannot be copied.
 */
package com.pelmenex.pixelup.engine.utils;

import com.pelmenex.x.scene.actors.ParticleEffectActor;
import com.pelmenex.x.step.Step;

public class AllowCompletionStep extends Step {

    /**
     * Reset to null when the step returns to the pool; a null effect makes perform do nothing.
     */
    private ParticleEffectActor particleEffect;

    public static AllowCompletionStep obtain(ParticleEffectActor particleEffect) {
        AllowCompletionStep step = obtain(AllowCompletionStep.class);
        step.setParticleEffect(particleEffect);
        return step;
    }

    public void setParticleEffect(ParticleEffectActor particleEffect) {
        this.particleEffect = particleEffect;
    }

    @Override
    public AllowCompletionStep getCopy() {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public AllowCompletionStep getPooledCopy() {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public boolean perform(float delta, Object data) {
        if (particleEffect != null)
            particleEffect.allowCompletion();
        // Returning true marks the step finished after a single call, so a sequence moves on in
        // the same frame.
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the effect reference so a pooled instance does not keep the actor reachable.
        particleEffect = null;
    }

}
