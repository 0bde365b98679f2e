/*
 * Platform behaviour that reacts only to the first hit, while the hit count is still zero. It then
 * makes the platform fall without bumping the player.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

public final class PlatformBreakBehaviour implements Platform.Behaviour {
	public static final PlatformBreakBehaviour INSTANCE = new PlatformBreakBehaviour();

	/**
	 * No setup or idle animation is needed.
	 */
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
		platform.createFallAnimation();
	}
}
