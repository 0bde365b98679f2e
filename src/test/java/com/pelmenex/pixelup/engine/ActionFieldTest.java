/*
 * Tests the ActionField of a separate Engine built here. The Round's running app supplies the
 * device, the Shared assets and the screen printout used for sound and strip checks. Each check
 * places the player and hand-built platforms, then simulates one frame with move(). move puts the
 * player at the start height, acts with zero time, sets the end height and updates the action
 * field once, so the field has to handle the whole path in a single step.
 */
package com.pelmenex.pixelup.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.plugins.PlatformSolidBehaviour;
import com.pelmenex.pixelup.engine.ui.EngineUi;

/** The action field's sweep of the player against the platforms, its pickups and the fall below the bottom. */
@RunWith(RobolectricTestRunner.class)
public class ActionFieldTest {
	private final Round round = new Round();
	private final Shared shared = round.shared;
	private final GameAssets.Regions regions = shared.getGameAssets().getRegions();
	private final Engine engine = new Engine(shared);
	private final PlayerCharacter player = engine.getPlayerCharacter();

	public ActionFieldTest() {
		engine.setSize(480, 725);
		engine.getGameField().getStaticLayer().addActor(player);
		player.setData(shared.getGameAssets().getData().getPlayerCharacters()[0], true);
		player.setJumpHeight(180);
	}

	@Test
	public void fastFallLandsOnPlatformCrossedByAnyEdgeAndRisingPassesThrough() {
		Platform platform = platform(200, 200);

		// Only the right edge is over the platform, and one frame takes the player from above it to below it.
		move(200 - player.getWidth() + 4, 400, 100);
		// The landing counts one hit, puts the player's y on the platform's top, which is 200 plus
		// its height, and starts a jump.
		assertEquals(1, platform.getHitCount());
		assertTrue(player.isJumping());
		assertEquals(200 + platform.getHeight(), player.getY(), 0);

		// Rising from 100 to 400 through the same platform adds no hit.
		move(230, 100, 400);
		assertEquals(1, platform.getHitCount());
	}

	@Test
	public void playerBesideThePlatformFallsPastAndBelowBottomLosesLives() {
		Platform platform = platform(200, 200);
		final StringBuilder deaths = new StringBuilder();
		player.setDeathListener(new PlayerCharacter.DeathListener() {
			@Override
			public void onContinueAfterDeath(PlayerCharacter playerCharacter) {
				deaths.append("continue ");
			}

			@Override
			public void onDeath(PlayerCharacter playerCharacter) {
				deaths.append("death");
			}
		});
		// The right edge stops at x 199, one unit short of the platform's left side at 200, so the
		// fall past it counts no hit.
		move(200 - player.getWidth() - 1, 400, 100);
		assertEquals(0, platform.getHitCount());

		// At y = -height + 1 the top is still 1 above the bottom, so the player lives; at -height
		// - 1 the top is at -1 and it does not.
		move(0, 0, -player.getHeight() + 1);
		assertTrue(player.isAlive());
		// Each drop costs a life, so 3 goes to 2, 1 and then 0, and the listener hears continue,
		// continue, death. The player is added back to the layer for the next drop.
		for (int lives = 2; lives >= 0; lives--) {
			move(0, 0, -player.getHeight() - 1);
			assertFalse(player.isAlive());
			assertEquals(lives, player.getLifes());
			engine.getGameField().getStaticLayer().addActor(player);
		}
		assertEquals("continue continue death", deaths.toString());
	}

	@Test
	public void itemTouchedEvenWhileRisingIsTakenOnceCountingOnTheStripWithSounds() {
		EngineUi ui = new EngineUi(shared);
		round.device.getStage().addActor(ui);
		ui.setSize(480, 725);
		engine.begin(ui);
		ui.show();
		Item item = new Item();
		item.setData(new BaseCollectable.CollectableData(regions.getItemIcon(), 7));
		Platform platform = platform(200, 200);
		platform.setExtra(item);
		int sounds = round.device.getSoundsPlayed();

		// Rising from 180 to 240 touches the item on the way up; it is taken, two sounds play, and
		// the strip counts down from 30 to 29.
		move(230, 180, 240);
		assertTrue(player.isJumping());
		assertNull(platform.getExtra());
		assertFalse(item.hasParent());
		assertEquals(sounds + 2, round.device.getSoundsPlayed());
		assertTrue(round.line("ScoreLabel").startsWith("ScoreLabel regions [Number2 Number9 Rodykle Box2]"));
		// A second pass over the same spot plays nothing, since the item is gone.
		move(230, 240, 260);
		assertEquals(sounds + 2, round.device.getSoundsPlayed());
	}

	private Platform platform(float x, float y) {
		Platform platform = new Platform(null);
		platform.setData(new Platform.PlatformData(regions.getPlatformSimple(), PlatformSolidBehaviour.INSTANCE, true, true));
		platform.setPosition(x, y);
		engine.getGameField().getPlatformLayer().addActor(platform);
		engine.getActionField().addPlatform(platform);
		return platform;
	}

	/** One frame in which the player goes from (x, from) to (x, to). */
	private void move(float x, float from, float to) {
		player.setPosition(x, from);
		player.act(0);
		player.setY(to);
		// 0.016 s is about one frame at 60 frames a second.
		engine.getActionField().update(0.016f);
	}
}
