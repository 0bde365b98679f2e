/*
 * Starts the device with Device.start, builds a one-emitter ParticleEffect on a 1×1 texture, and
 * wraps it in a ParticleEffectActor at (100, 200). A sequence of WakeStartParticleEffectStep, a 1
 * s delay and AllowCompletionStep runs on the actor, and afterwards the test reads the emitter's
 * active count, position and completion.
 */
package com.pelmenex.pixelup.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.x.scene.actors.ParticleEffectActor;
import com.pelmenex.x.step.Steps;

/** A particle effect actor is woken and started by one step and let finish by another. */
@RunWith(RobolectricTestRunner.class)
public class ParticleStepsTest {

	@Test
	public void wakeStartsEffectAndAllowCompletionLetsItFinish() {
		Device.start(AndroidLauncher.class);
		ParticleEmitter emitter = new ParticleEmitter();
		emitter.setMaxParticleCount(50);
		emitter.setSprites(Array.with(new Sprite(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)))));
		// libGDX emitter values are in milliseconds: 200 ms particle life, and continuous, so the
		// effect keeps emitting until it is allowed to complete.
		emitter.getDuration().setLow(100);
		emitter.getEmission().setHigh(100);
		emitter.getLife().setHigh(200);
		emitter.setContinuous(true);
		ParticleEffect effect = new ParticleEffect();
		effect.getEmitters().add(emitter);
		ParticleEffectActor actor = new ParticleEffectActor(effect);
		actor.setPosition(100, 200);

		// Before the wake step, acting the actor emits nothing.
		actor.act(0.1f);
		assertEquals(0, emitter.getActiveCount());

		actor.addStep(Steps.sequence(WakeStartParticleEffectStep.obtain(actor), Steps.delay(1),
			AllowCompletionStep.obtain(actor)));
		// 60 frames make the 1 s delay: particles are live and the emitter sits at the actor's x.
		for (int i = 0; i < 60; i++)
			actor.act(1 / 60f);
		assertTrue(emitter.getActiveCount() > 0);
		assertEquals(100, emitter.getX(), 0);
		// 30 more frames, 0.5 s, outlast the 200 ms particle life once emission may stop, so the
		// effect completes.
		for (int i = 0; i < 30; i++)
			actor.act(1 / 60f);
		assertTrue(effect.isComplete());

		// Asleep once complete: a start without wake does not run the effect.
		actor.start();
		actor.act(0.1f);
		assertEquals(0, emitter.getActiveCount());
	}
}
