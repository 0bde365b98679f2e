package com.pelmenex.pixelup.content;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.engine.Engine;
import com.pelmenex.pixelup.engine.Platform;
import com.pelmenex.pixelup.engine.PlayerCharacter;

/**
 * Test helper: AndroidLauncher started on the device and loaded to its intro (touchable), the game's own engine and
 * Shared, and a player who steers toward the platform below. The platforms are random: the seed makes a run repeat.
 */
public final class Round {
	public final Device device;
	public final Shared shared;
	public final Engine engine;
	public final PlayerCharacter player;

	public Round() {
		// Seeded before the start too, since the game lays out its first platforms while it loads.
		MathUtils.random.setSeed(7);
		device = Device.start(AndroidLauncher.class);
		Runs.until(device, "IntroContent");
		device.waitSeconds(1.1f);
		GameContent game = find(device.getStage().getRoot(), GameContent.class);
		shared = game.shared;
		engine = find(game, Engine.class);
		player = engine.getPlayerCharacter();
		MathUtils.random.setSeed(7);
	}

	public static <T> T find(Actor actor, Class<T> type) {
		if (type.isInstance(actor)) return type.cast(actor);
		if (actor instanceof Group)
			for (Actor child : ((Group)actor).getChildren()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		return null;
	}

	/** Touches the intro: the run starts. */
	public void begin() {
		device.tap(240, 400);
	}

	/** The last line of the printed screen that holds the text, or "". */
	public String line(String text) {
		String screen = device.screen();
		int at = screen.lastIndexOf(text);
		return at < 0 ? "" : screen.substring(screen.lastIndexOf('\n', at) + 1, screen.indexOf('\n', at)).trim();
	}

	/** One frame of play: the phone is tilted toward the highest platform below the player's feet. */
	public void steer() {
		float feet = player.getY() + engine.getGameField().getScroll();
		Platform below = null;
		for (Platform platform : engine.getActionField().getPlatforms())
			if (platform.getTop() <= feet + 1 && (below == null || platform.getTop() > below.getTop())) below = platform;
		if (below != null) {
			float off = player.getX() + player.getWidth() / 2 - below.getX() - below.getWidth() / 2;
			device.tilt(MathUtils.clamp(off / 31f, -9f, 9f));
		}
		frame();
	}

	/** One frame. */
	public void frame() {
		device.frame();
	}
}
