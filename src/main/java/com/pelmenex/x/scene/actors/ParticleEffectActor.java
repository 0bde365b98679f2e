package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * Plays a particle effect at the actor's position. The actor sleeps (neither updates nor draws the
 * effect) until wake(), and falls asleep again once the effect is complete.
 */
public class ParticleEffectActor extends XActor {

	private final ParticleEffect effect;
	private boolean awake;

	public ParticleEffectActor(ParticleEffect effect) {
		this.effect = effect;
	}

	public void wake() {
		awake = true;
	}

	/**
	 * Starts the effect from its beginning.
	 */
	public void start() {
		effect.start();
	}

	/**
	 * Lets the emitters finish their particles instead of continuing.
	 */
	public void allowCompletion() {
		effect.allowCompletion();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (awake) {
			effect.setPosition(getX(), getY());
			effect.update(delta);
			if (effect.isComplete())
				awake = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (awake)
			effect.draw(batch);
	}
}
