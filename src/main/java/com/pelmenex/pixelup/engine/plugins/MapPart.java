/*
 * Base for a pooled generator of one map stretch, holding its type, duration and two jump heights.
 * Subclasses place platforms through begin, fillWithPlatforms and end, in that order. reset zeroes
 * every field so a pool can hand the instance out again.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.scene.actors.XGroup;

public abstract class MapPart implements Pool.Poolable {
	private MapPartType type;
	private float duration;

	/**
	 * Plain and boost-inclusive jump heights, which subclasses read when spacing platforms.
	 */
	protected float jumpHeight;
	protected float realJumpHeight;

	public MapPart() {
		this(0, null);
	}

	public MapPart(final float duration, final MapPartType type) {
		this.duration = duration;
		this.type = type;
	}

	@Override
	public void reset() {
		this.duration = 0;
		this.type = null;
		this.jumpHeight = 0;
		this.realJumpHeight = 0;
	}

	public void setType(final MapPartType type) {
		this.type = type;
	}

	public MapPartType getType() {
		return this.type;
	}

	/**
	 * Both heights are set together, but getJumpHeight exposes only the first.
	 */
	public void setJumpHeight(final float jumpHeight, final float realJumpHeight) {
		this.jumpHeight = jumpHeight;
		this.realJumpHeight = realJumpHeight;
	}

	public float getJumpHeight() {
		return this.jumpHeight;
	}

	public void setDuration(final float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return this.duration;
	}

	abstract void begin(float startPosition);

	abstract void fillWithPlatforms(XGroup container, float startPosition, float endPosition,
			boolean isPlayerOnBoost, SharedPowerUpOccurenceManager powerUpOccurence);

	abstract void end();

	public abstract float getNextPlatformPosition();
}
