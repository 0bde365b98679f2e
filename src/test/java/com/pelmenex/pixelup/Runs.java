package com.pelmenex.pixelup;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.content.Round;
import com.pelmenex.pixelup.engine.PlayerCharacter;

/** Runs of AndroidLauncher on the device for the tests of the app's services: launch, the app, game over, quit. */
public final class Runs {
	private Runs() {
	}

	/** Launches the app and plays frames until loading is over and the intro has come in (2 s) and takes taps. */
	public static Device launch() {
		Device device = Device.start(AndroidLauncher.class);
		until(device, "IntroContent");
		device.waitSeconds(2);
		return device;
	}

	/** Plays frames until the named content is on the stage (loading runs on its own thread, in real time). */
	public static void until(Device device, String content) {
		long end = System.currentTimeMillis() + 60000;
		while (!device.getContents().contains(content) && System.currentTimeMillis() < end)
			device.frame();
		assertTrue(content + " never showed", device.getContents().contains(content));
	}

	/** The app the activity runs (XAppHolder builds it in create()). */
	public static BikiniBabe app(Device device) {
		try {
			Object holder = device.getActivity().getApplicationListener();
			Field app = holder.getClass().getDeclaredField("app");
			app.setAccessible(true);
			return (BikiniBabe)app.get(holder);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Starts a round with a tap (on the intro or the game over's replay) and loses it: the player drops below the
	 * screen, as ActionField makes it, and the tap bubble is left alone until the game over shows.
	 */
	public static void gameOver(Device device) {
		device.tap(240, 400);
		device.waitSeconds(1);
		PlayerCharacter player = Round.find(device.getStage().getRoot(), PlayerCharacter.class);
		if (player != null && player.isAlive()) {
			player.fall();
			player.remove();
		}
		until(device, "GameOverContent");
	}

	/** Quits with the back key from a screen that exits on back (intro, game over), until Android has closed the app. */
	public static void quit(Device device) {
		device.back();
		for (int i = 0; i < 10 && !device.isClosed(); i++)
			device.frame();
		assertTrue(device.isClosed());
	}

	/** The messages logged under the tag since the test began. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
