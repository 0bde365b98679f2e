/*
 * Platform behaviour that reacts only while the platform is at least half opaque. init gives each
 * platform a random starting alpha.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.math.MathUtils;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

public final class PlatformBlinkBehaviour implements Platform.Behaviour {
	public static final PlatformBlinkBehaviour INSTANCE = new PlatformBlinkBehaviour();

	@Override
	public void init(final Platform platform) {
		platform.getColor().a = MathUtils.random(0f, 1f);
	}

	@Override
	public boolean canBehave(final Platform platform) {
		// At exactly 0.5 alpha the platform still reacts.
		return platform.getColor().a >= 0.5f;
	}

	@Override
	public void animate(final Platform platform) {
		platform.createBlinkAnimation();
	}

	@Override
	public void behave(final PlayerCharacter playerCharacter, final Platform platform) {
		platform.removeAnimations();
		playerCharacter.bump();
		// removeAnimations stopped the blinking, so the callback restarts it after the hit
		// animation.
		platform.createHitAnimation(new Runnable() {
			@Override
			public void run() {
				animate(platform);
			}
		});
	}
}
