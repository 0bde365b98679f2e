/*
 * Counts scrolled distance, only while enabled, toward a random threshold between minScroll and
 * maxScroll. isAvailable turns true once the threshold is reached. consume stops counting, clears
 * the count and draws a new threshold.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.math.MathUtils;

public class SharedPowerUpOccurenceManager {
	private float minScroll, maxScroll, scrolled, threshold;
	private boolean enabled = true;

	public void init(final float minScroll, final float maxScroll) {
		this.minScroll = minScroll;
		this.maxScroll = maxScroll;
		this.threshold = MathUtils.random(minScroll, maxScroll);
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void update(final float scroll) {
		if (enabled) {
			scrolled += scroll;
		}
	}

	public boolean isAvailable() {
		return enabled && scrolled >= threshold;
	}

	public void consume() {
		enabled = false;
		scrolled = 0f;
		threshold = MathUtils.random(minScroll, maxScroll);
	}

	public void reuse() {
		enabled = true;
		scrolled = 0f;

		// With both bounds zero every threshold is zero, so isAvailable is true whenever enabled
		// until init sets new bounds.
		minScroll = 0f;
		maxScroll = 0f;

		threshold = MathUtils.random(minScroll, maxScroll);
	}
}
