/*
 * Platform behaviour that keeps the platform moving. It reacts to every hit by bumping the player
 * and resumes movement once the hit animation ends.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

public final class PlatformMovementBehaviour implements Platform.Behaviour {
	public static final PlatformMovementBehaviour INSTANCE = new PlatformMovementBehaviour();

	@Override
	public void init(final Platform platform) {
	}

	@Override
	public boolean canBehave(final Platform platform) {
		return true;
	}

	@Override
	public void animate(final Platform platform) {
		platform.createMovementAnimation();
	}

	@Override
	public void behave(final PlayerCharacter playerCharacter, final Platform platform) {
		platform.removeAnimations();
		playerCharacter.bump();
		// removeAnimations also stopped the movement, so the callback restarts it after the hit.
		platform.createHitAnimation(new Runnable() {
			public void run() {
				animate(platform);
			}
		});
	}
}
