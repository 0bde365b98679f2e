/*
 * Builds the shared platform, boost, item and power-up descriptors once from game assets and hands
 * out pooled scene objects to map parts. Each create method obtains an instance and attaches a
 * removal listener that frees it back where it came from: platforms, boosts and power-ups go to
 * private pools, and items go to the global Pools registry. createPlatform also registers the
 * platform with the action field. The getRandom methods return the single descriptor of each kind.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.Config;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.engine.ActionField;
import com.pelmenex.pixelup.engine.BaseCollectable;
import com.pelmenex.pixelup.engine.Item;
import com.pelmenex.pixelup.engine.JumpBoost;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PowerUp;
import com.pelmenex.pixelup.engine.TemporalModeController;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class MapPartUtils {
	private final ActionField actionField;
	private final TemporalModeController temporalModeController;

	private final JumpBoost.JumpBoostData jumpBoost;
	private final BaseCollectable.CollectableData item;
	private final PowerUp.PowerUpData mushroom;
	private final Platform.PlatformData normal;

	/**
	 * The listener refers to platformPool, which is declared below. This works because the field
	 * is read only when onRemove runs, not at construction.
	 */
	private final Platform.RemovalListener platformRemovalListener = new Platform.RemovalListener() {
		@Override
		public void onRemove(Platform object) {
			platformPool.free(object);
		}
	};

	/**
	 * The argument is the pool's initial capacity, not a limit on live platforms.
	 */
	private final Pool<Platform> platformPool = new Pool<Platform>(30) {
		@Override
		public Platform newObject() {
			return new Platform(null);
		}
	};

	private final JumpBoost.RemovalListener jumpBoostRemovalListener = new JumpBoost.RemovalListener() {
		@Override
		public void onRemoval(JumpBoost object) {
			jumpBoostPool.free(object);
		}
	};

	private final Pool<JumpBoost> jumpBoostPool = new Pool<JumpBoost>(10) {
		@Override
		public JumpBoost newObject() {
			return new JumpBoost();
		}
	};

	private final BaseCollectable.RemovalListener itemRemovalListener = new BaseCollectable.RemovalListener() {
		@Override
		public void onRemoval(BaseCollectable object) {
			Pools.free(object);
		}
	};

	private final PowerUp.RemovalListener powerUpRemovalListener = new PowerUp.RemovalListener() {
		@Override
		public void onRemoval(PowerUp object) {
			powerUpPool.free(object);
		}
	};

	/**
	 * newObject runs lazily on obtain, after the constructor has assigned temporalModeController,
	 * so each power-up gets the assigned controller.
	 */
	private final Pool<PowerUp> powerUpPool = new Pool<PowerUp>(1) {
		@Override
		protected PowerUp newObject() {
			return new PowerUp(temporalModeController);
		}
	};

	public MapPartUtils(final Shared shared, final ActionField actionField,
			final TemporalModeController temporalModeController) {
		this.actionField = actionField;
		this.temporalModeController = temporalModeController;

		final GameAssets assets = shared.getGameAssets();

		final GameAssets.Regions regions = assets.getRegions();
		// A jump scale of 1.0 doubles the gap base in UniversalMapPart, which multiplies by scale
		// plus one.
		jumpBoost = new JumpBoost.JumpBoostData(regions.getTrampoline(), 1.0f);

		item = new BaseCollectable.CollectableData(regions.getItemIcon(), Config.Ids.DROPOUT_IDS[0]);

		// A single MushroomMode with duration 10 is shared by every power-up built from this
		// descriptor.
		mushroom = new PowerUp.PowerUpData(regions.getMushroom(), new MushroomMode(shared, 10.0f),
				assets.getSounds().getMushroom());

		normal = new Platform.PlatformData(regions.getPlatformSimple(), PlatformSolidBehaviour.INSTANCE, true, true);
	}

	public PowerUp.PowerUpData getRandomPowerUp() {
		return mushroom;
	}

	public BaseCollectable.CollectableData getRandomItem() {
		return item;
	}

	/**
	 * Matches the single item descriptor that getRandomItem returns.
	 */
	public int getItemDataCount() {
		return 1;
	}

	public Platform.PlatformData getRandomPlatform(float normalChance, float movingChance, float blinkingChance,
			float singleUseChance) {
		// The chances are ignored; always the normal platform
		return getNormal();
	}

	public JumpBoost.JumpBoostData getJumpBoost() {
		return this.jumpBoost;
	}

	public Platform.PlatformData getNormal() {
		return this.normal;
	}

	public JumpBoost createJumpBoost() {
		final JumpBoost jumpBoost = jumpBoostPool.obtain();
		jumpBoost.setRemovalListener(jumpBoostRemovalListener);
		return jumpBoost;
	}

	public Item createItem() {
		final Item item = Pools.obtain(Item.class);
		item.setRemovalListener(itemRemovalListener);
		return item;
	}

	public Platform createPlatform() {
		final Platform platform = platformPool.obtain();
		platform.setRemovalListener(platformRemovalListener);
		actionField.addPlatform(platform);
		return platform;
	}

	/**
	 * Power-ups are refused while a temporal mode is active. UniversalMapPart uses this to switch
	 * power-up occurrence on and off.
	 */
	public boolean canCreatePowerUp() {
		return !temporalModeController.hasActiveTemporalMode();
	}

	public PowerUp createPowerUp() {
		final PowerUp powerUp = powerUpPool.obtain();
		powerUp.setRemovalListener(powerUpRemovalListener);
		return powerUp;
	}
}
