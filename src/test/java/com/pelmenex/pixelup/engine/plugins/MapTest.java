package com.pelmenex.pixelup.engine.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.Engine;
import com.pelmenex.pixelup.engine.Item;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PowerUp;
import com.pelmenex.x.scene.actors.XGroup;

/** Levels data built by MapBuilder into a Map whose parts and levels lay the platforms out as the view scrolls. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private static final float JUMP = 200;
	/** Two levels of 8000 * 0.75 / 2 = 3000 px; each part's space tells which one laid a platform. */
	private static final String LEVELS = "game-duration = 8000\n"
		+ "levels {\n"
		+ " level {\n"
		+ "  INTRODUCTION { duration = 0.2 space = 0.3 }\n"
		+ "  FILLER { duration = 0.2 space = 0.4 }\n"
		+ "  INTERESTING { duration = 0.2 space = 0.5 }\n"
		+ "  CHALLENGE { duration = 0.2 space = 0.6 }\n"
		+ "  RELIEF { duration = 0.2 space = 0.7 }\n"
		+ " }\n"
		+ " level {\n"
		+ "  FILLER { duration = 0.3 space { min = 0.75 max = 0.8 } }\n"
		+ "  INTERESTING { duration = 0.3 space = 0.9 }\n"
		+ "  CHALLENGE { duration = 0.3 space = 1 }\n"
		+ "  RELIEF { duration = 0.3 space = 0.35 }\n"
		+ " }\n"
		+ "}\n";

	private final Round round = new Round();
	private final MapBuilder builder = new MapBuilder(round.shared, new Engine(round.shared));
	private final XGroup layer = new XGroup();

	@Test
	public void partsCycleFromIntroductionAndLevelsFollowEachOtherThenTheLastRepeats() {
		Array<Platform> platforms = fill(builder.build(LEVELS), 9500);

		StringBuilder parts = new StringBuilder();
		float secondLevel = -1;
		for (int i = 0; i + 1 < platforms.size; i++) {
			Platform platform = platforms.get(i);
			// From the platform's own top (its extra left out) to the next one's top: the part's space.
			float space = platforms.get(i + 1).getY() - platform.getY() - platform.getTotalHeight() + platform.getHeight();
			char part = part(space / JUMP);
			if (part == 'f' && secondLevel < 0) secondLevel = platform.getY();
			if (parts.length() == 0 || parts.charAt(parts.length() - 1) != part) parts.append(part);
		}
		// Level 1: the introduction's first platform, then its own, filler, interesting, challenge and relief spaces;
		// then level 2's four parts, and level 2 again.
		assertEquals("SnFICRficrficr", parts.substring(0, 14));
		assertEquals(3000, secondLevel, 300);
		assertEquals(0, platforms.first().getY(), 0);
		assertEquals(240, platforms.first().getX() + platforms.first().getWidth() / 2, 0.01f);
	}

	@Test
	public void packagedLevelsKeepEveryPlatformWithinAJumpThroughAllLevelsAndRepeats() {
		Array<Platform> platforms = fill(builder.build(Gdx.files.internal("data/remote/bikinibabe/levels/1.xrd").readString()), 60000);

		assertEquals(JUMP * 1.8f, platforms.get(1).getY() - platforms.get(0).getTotalHeight(), 0.01f);
		for (int i = 2; i < platforms.size; i++) {
			float gap = platforms.get(i).getY() - platforms.get(i - 1).getY() - platforms.get(i - 1).getTotalHeight();
			assertTrue(gap >= 0 && gap <= JUMP);
		}
		assertTrue(platforms.peek().getY() > 59000);
	}

	@Test
	public void eachPartsItemChanceDecidesTheIceCreamsOnItsPlatformsAlsoOnARebuild() {
		for (Platform platform : fill(builder.build(LEVELS), 6000))
			assertFalse(platform.getExtra() instanceof Item);
		// Events, as on the stage, go through arrays from libGDX's pool, to which a rebuild gives back the old parts' arrays.
		layer.fire(new Event());
		layer.clearChildren();
		Array<Platform> platforms = fill(builder.build(LEVELS.replace("{ duration", "{ itemChance = 1 duration")), 6000);
		for (int i = 1; i < platforms.size; i++)
			assertTrue(platforms.get(i).getExtra() instanceof Item || platforms.get(i).getExtra() instanceof PowerUp);
		platforms.peek().fire(new Event());
	}

	@Test
	public void badPartNameOrSpaceIsRefused() {
		refused("game-duration = 100 levels { level { INTRO { duration = 1 } } }");
		refused("game-duration = 100 levels { level { FILLER { duration = 1 space = 1.5 } } }");
		refused("game-duration = 100 levels { level { FILLER { duration = 1 space { min = -0.1 max = 0.5 } } } }");
	}

	private void refused(String levels) {
		try {
			builder.build(levels);
			fail(levels);
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Lays platforms out as the game does: the map begins, then fills as the view scrolls 10 px at a time. */
	private Array<Platform> fill(Map map, float height) {
		layer.setSize(480, 725);
		map.setJumpHeight(JUMP, JUMP);
		map.begin();
		for (float y = 0; y < height; y += 10)
			map.fill(layer, 10, false);
		Array<Platform> platforms = new Array<>();
		for (Actor actor : layer.getChildren())
			platforms.add((Platform)actor);
		platforms.sort((a, b) -> Float.compare(a.getY(), b.getY()));
		return platforms;
	}

	/** The part with that space (a fraction of the jump); S for the introduction's first, 1.8 jumps above its top. */
	private static char part(float space) {
		if (space > 1.8f) return 'S';
		if (space >= 0.75f - 0.01f && space <= 0.8f + 0.01f) return 'f';
		String[] names = {"n0.3", "F0.4", "I0.5", "C0.6", "R0.7", "i0.9", "c1.0", "r0.35"};
		for (String name : names)
			if (Math.abs(space - Float.parseFloat(name.substring(1))) < 0.01f) return name.charAt(0);
		return '?';
	}
}
