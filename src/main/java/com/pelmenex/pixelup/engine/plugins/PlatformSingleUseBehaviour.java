/*
 * Platform behaviour that bumps the player on the first hit only, while the hit count is zero. It
 * then drops the platform with a fall animation.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

public final class PlatformSingleUseBehaviour implements Platform.Behaviour {
	public static final PlatformSingleUseBehaviour INSTANCE = new PlatformSingleUseBehaviour();

	@Override
	public void init(final Platform platform) {
	}

	@Override
	public boolean canBehave(final Platform platform) {
		return platform.getHitCount() == 0;
	}

	@Override
	public void animate(final Platform platform) {
	}

	@Override
	public void behave(final PlayerCharacter playerCharacter, final Platform platform) {
		platform.removeAnimations();
		// Unlike the break behaviour, the player is bumped before the fall.
		playerCharacter.bump();
		platform.createFallAnimation();
	}
}
