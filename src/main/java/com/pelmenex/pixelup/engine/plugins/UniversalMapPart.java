/*
 * Generates platforms upward until the next one would begin past an end height, using a random x
 * and a gap derived from the jump height. Between calls it keeps the last platform's y and height,
 * the next gap and the next descriptor, so repeated fillWithPlatforms calls continue the same
 * column. An introduction part first places one centred platform at y 0. Every other platform may
 * get one extra: a power-up, an item or a boost, tried in that order.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.math.MathUtils;
import com.pelmenex.pixelup.engine.Item;
import com.pelmenex.pixelup.engine.JumpBoost;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PowerUp;
import com.pelmenex.x.scene.actors.XGroup;

public final class UniversalMapPart extends MapPart {
	private final MapPartUtils utils;

	private float lastPlatformHeight;
	private float lastPlatformY;
	private float minPlatformSpacePercent;
	private float maxPlatformSpacePercent;
	private float normalPlatformChance;
	private float movingPlatformChance;
	private float blinkingPlatformChance;
	private float singleUsePlatformChance;
	private float boostChance;
	private float itemChance = 0.2f;

	private boolean includeBoostToSpaceCalculation;

	/**
	 * Gap from the top of the last platform to the bottom of the next, already reduced by the next
	 * platform's height.
	 */
	private float nextSpace;
	private Platform.PlatformData nextPlatform;
	/**
	 * Count of consecutive blinking platforms. At two, the blinking chance passed for the next
	 * pick becomes zero.
	 */
	private int blinkingCreatedInARow;
	private boolean introCreated;

	public UniversalMapPart(MapPartUtils utils) {
		this.utils = utils;
	}

	@Override
	public void reset() {
		super.reset();

		this.lastPlatformHeight = 0;
		this.lastPlatformY = 0;

		this.minPlatformSpacePercent = 0;
		this.maxPlatformSpacePercent = 0;

		this.normalPlatformChance = 0;
		this.movingPlatformChance = 0;
		this.blinkingPlatformChance = 0;
		this.singleUsePlatformChance = 0;

		this.includeBoostToSpaceCalculation = false;

		this.nextSpace = 0;
		this.nextPlatform = null;
		this.blinkingCreatedInARow = 0;
		this.introCreated = false;
	}

	public void setIncludeBoostToSpaceCalculation(final boolean includeBoostToSpaceCalculation) {
		this.includeBoostToSpaceCalculation = includeBoostToSpaceCalculation;
	}

	public void setMinPlatformSpacePercent(final float minPlatformSpacePercent) {
		if (minPlatformSpacePercent < 0) {
			throw new IllegalArgumentException("minPlatformSpacePercent cannot be less than 0");
		}
		this.minPlatformSpacePercent = minPlatformSpacePercent;
	}

	public void setMaxPlatformSpacePercent(final float maxPlatformSpacePercent) {
		if (maxPlatformSpacePercent > 1) {
			throw new IllegalArgumentException("maxPlatformSpacePercent cannot be higher than 1");
		}
		this.maxPlatformSpacePercent = maxPlatformSpacePercent;
	}

	public void setNormalPlatformChance(final float normalPlatformChance) {
		this.normalPlatformChance = normalPlatformChance;
	}

	public void setMovingPlatformChance(final float movingPlatformChance) {
		this.movingPlatformChance = movingPlatformChance;
	}

	public void setBlinkingPlatformChance(final float blinkingPlatformChance) {
		this.blinkingPlatformChance = blinkingPlatformChance;
	}

	public void setSingleUsePlatformChance(final float singleUsePlatformChance) {
		this.singleUsePlatformChance = singleUsePlatformChance;
	}

	public void setItemChance(final float itemChance) {
		this.itemChance = itemChance;
	}

	public void setBoostChance(final float boostChance) {
		this.boostChance = boostChance;
	}

	@Override
	public void begin(float startPosition) {
		nextPlatform = utils.getRandomPlatform(normalPlatformChance, movingPlatformChance, blinkingPlatformChance,
				singleUsePlatformChance);
		// lastPlatformY becomes the start, while lastPlatformHeight and nextSpace keep whatever
		// end or reset left.
		lastPlatformY = startPosition;
		introCreated = false;
	}

	@Override
	public void fillWithPlatforms(final XGroup container, final float startPosition, final float endPosition,
			final boolean isPlayerOnBoost, final SharedPowerUpOccurenceManager powerUpOccurence) {

		final float width = container.getWidth();

		// Loops while the next platform's bottom still fits, e.g. last y 300, height 20 and gap 80
		// give 400, which fits an end of 400.
		while (lastPlatformY + lastPlatformHeight + nextSpace <= endPosition) {
			final Platform platform = utils.createPlatform();
			platform.setData(nextPlatform);

			// The introduction platform is placed once, at y 0 regardless of startPosition, and
			// centred horizontally.
			if (getType() == MapPartType.INTRODUCTION && !introCreated) {
				introCreated = true;

				final float platformX = width / 2 - platform.getWidth() / 2;

				platform.setInitialY(0);
				platform.setPosition(platformX, 0);
				container.addActor(platform);
				platform.init();

				lastPlatformY = 0;
				lastPlatformHeight = platform.getTotalHeight();

				nextPlatform = utils.getNormal();
				// The gap after it is 1.8 jumps, e.g. 180 for a jump height of 100. The break
				// leaves further platforms to the next call.
				nextSpace = jumpHeight * 1.8f;

				break;
			}

			final float platformX = MathUtils.random(0f, width - platform.getWidth());
			final float platformY = lastPlatformY + lastPlatformHeight + nextSpace;

			platform.setInitialY(platformY);
			platform.setPosition(platformX, platformY);
			container.addActor(platform);
			platform.init();

			float jumpHeight = includeBoostToSpaceCalculation ? realJumpHeight : this.jumpHeight;

			// Disabling occurrence while a temporal mode runs stops scroll counting and makes
			// isAvailable false.
			if (utils.canCreatePowerUp()) {
				powerUpOccurence.setEnabled(true);
			} else {
				powerUpOccurence.setEnabled(false);
			}

			// Each platform gets at most one extra. A due power-up wins; otherwise an item is
			// tried with itemChance, and otherwise possibly a boost.
			if (powerUpOccurence.isAvailable()) {
				chooseCreatePowerUp(platform, container, powerUpOccurence);
			} else if (MathUtils.randomBoolean(itemChance)) {
				chooseCreateItem(platform, container);
			} else if (boostChance > 0) {
				final JumpBoost.JumpBoostData jumpBoost = chooseCreateBoost(platform, container);
				if (jumpBoost != null && includeBoostToSpaceCalculation) {
					// With jump scale 1.0 the gap base doubles, e.g. 100 becomes 200, so a boosted
					// jump leads to a farther platform.
					jumpHeight *= jumpBoost.getJumpScale() + 1.0f;
				}
			}

			lastPlatformY = platformY;
			lastPlatformHeight = platform.getTotalHeight();
			blinkingCreatedInARow = platform.getBehaviour() instanceof PlatformBlinkBehaviour ? blinkingCreatedInARow + 1 : 0;

			nextPlatform = utils.getRandomPlatform(normalPlatformChance, movingPlatformChance,
					blinkingCreatedInARow >= 2 ? 0 : blinkingPlatformChance, singleUsePlatformChance);

			// The gap is a random share of the jump minus the next platform's preferred height. A
			// share of 0.5, a jump of 200 and a height of 20 give 80, and negative results clamp
			// to 0.
			nextSpace = MathUtils.random(minPlatformSpacePercent, maxPlatformSpacePercent) * jumpHeight
					- nextPlatform.getAppearance().getPrefHeight();

			nextSpace = nextSpace < 0f ? 0f : nextSpace;
		}
	}

	@Override
	public float getNextPlatformPosition() {
		return lastPlatformY + lastPlatformHeight + nextSpace;
	}

	private void chooseCreateItem(final Platform platform, final XGroup container) {
		// Items are placed only where the platform data reports getCanHoldEnemies; otherwise the
		// successful roll places nothing.
		if (platform.getDataSource().getCanHoldEnemies()) {
			final Item item = utils.createItem();
			item.setData(utils.getRandomItem());
			platform.setExtra(item);
		}
	}

	private JumpBoost.JumpBoostData chooseCreateBoost(final Platform platform, final XGroup container) {
		JumpBoost.JumpBoostData data = null;
		// The platform data and a second roll of boostChance must both allow a boost. A null
		// result tells the caller that no boost was placed.
		if (platform.getDataSource().getCanHoldBoosts() && MathUtils.randomBoolean(boostChance)) {
			final JumpBoost boost = utils.createJumpBoost();
			data = utils.getJumpBoost();
			boost.setData(data);
			platform.setExtra(boost);
		}

		return data;
	}

	private void chooseCreatePowerUp(final Platform platform, final XGroup container,
			SharedPowerUpOccurenceManager powerUpOccurence) {
		// The occurrence is consumed only when the power-up is actually placed, so an unsuitable
		// platform leaves it available for the next one.
		if (platform.getDataSource().getCanHoldEnemies()) {
			final PowerUp powerUp = utils.createPowerUp();
			powerUp.setData(utils.getRandomPowerUp());
			platform.setExtra(powerUp);
			powerUpOccurence.consume();
		}
	}

	@Override
	public void end() {
		lastPlatformHeight = 0;
		lastPlatformY = 0;
		nextSpace = 0;
	}
}
