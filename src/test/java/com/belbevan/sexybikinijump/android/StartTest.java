/*
 * Starts the app and waits until the intro is up, then checks that it is stacked over the game
 * content. It also checks that exactly one music track plays, at volume 0.1.
 */
package com.belbevan.sexybikinijump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Music;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;

/** The app starts through AndroidLauncher on the device and, once loaded, shows the intro above the game. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsIntroAboveGameWithQuietMusic() {
		Device device = Device.start(AndroidLauncher.class);
		// Loading runs on its own thread, so this waits for up to 60 s of real time.
		Runs.until(device, "IntroContent");

		assertEquals(Arrays.asList("GameContent", "IntroContent"), device.getContents());
		List<Music> musics = device.getMusics();
		assertEquals(1, musics.size());
		assertTrue(musics.get(0).isPlaying());
		assertEquals(0.1f, musics.get(0).getVolume(), 1e-6f);
	}
}
