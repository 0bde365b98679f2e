/*
 * Platform behaviour that reacts to every hit by bumping the player and playing a hit animation.
 * It has no idle animation and nothing to resume afterwards.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

public final class PlatformSolidBehaviour implements Platform.Behaviour {
	public static final PlatformSolidBehaviour INSTANCE = new PlatformSolidBehaviour();

	@Override
	public void init(final Platform platform) {
	}

	@Override
	public boolean canBehave(final Platform platform) {
		return true;
	}

	@Override
	public void animate(final Platform platform) {
	}

	@Override
	public void behave(final PlayerCharacter playerCharacter, final Platform platform) {
		platform.removeAnimations();
		playerCharacter.bump();
		// A null callback, since no animation needs restarting.
		platform.createHitAnimation(null);
	}
}
