/*
 * Drives a run through its overlay screens by tapping screen-pixel points and pressing device
 * keys. It then checks the stack of contents, the shader the engine prints, and the music and
 * vibration state. The helpers read the printed screen: engineShader pulls the shader text off the
 * Engine line. actors keeps the printout from its contents section on, so two snapshots taken
 * apart can show whether play moved.
 */
package com.pelmenex.pixelup.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;

/**
 * The screens over a run, played through AndroidLauncher: game over, pause, the menu key, leaving and coming back,
 * and the audio button. Taps are screen pixels (y down); stage y = 800 - y.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Tap points in screen pixels with y down; for example, the intro's audio button at y 32 is
	 * stage y 768.
	 */
	private static final float[] INTRO_AUDIO = {80, 32}, PAUSE_AUDIO = {240, 625}, GAME_OVER_AUDIO = {398, 32};
	private static final float[] RESUME = {240, 362}, EXIT = {240, 486}, PLAY_AGAIN = {240, 381};
	/**
	 * Tilts taken in turn, one every 120 frames; frame 240, for example, uses ROCKING[2], which is
	 * 0.5.
	 */
	private static final float[] ROCKING = {9, -9, 0.5f, -0.5f, 4, -4};

	private Device device;

	/** Starts the app and taps the intro, so a run is on. */
	private void startRun() {
		device = Runs.launch();
		device.tap(240, 400);
		device.waitSeconds(0.3f);
		assertEquals(Arrays.asList("GameContent"), device.getContents());
	}

	private void tap(float[] at) {
		device.tap(at[0], at[1]);
	}

	/** The shader the engine draws with on the printed screen ("sepia 1.00"), or "" for none. */
	private String engineShader() {
		// The optional group takes everything after " shader " on the Engine line; when that is
		// missing, group 1 is null and reads as "".
		Matcher m = Pattern.compile("\n\\s*Engine .*?(?: shader (.*))?\n").matcher(device.screen());
		assertTrue(m.find());
		return m.group(1) == null ? "" : m.group(1);
	}

	/** The printed actors, without the header, the sounds and the vibrator. */
	private String actors() {
		String screen = device.screen();
		return screen.substring(screen.indexOf("contents"));
	}

	private boolean musicPlaying() {
		return device.getMusics().get(0).isPlaying();
	}

	@Test
	public void gameOverFadesToGrayAndPlayAgainStartsAFreshRun() {
		startRun();
		// The player rocks the phone, a new tilt every 2 s, until a fall, and taps nothing on the tap bubble.
		for (int i = 0; i < 120 * 60 && !device.getContents().contains("GameOverContent"); i++) {
			if (i % 120 == 0) device.tilt(ROCKING[i / 120 % ROCKING.length]);
			device.frame();
		}
		assertEquals(Arrays.asList("GameContent", "GameOverContent"), device.getContents());
		// Right after the game over the grayscale is still fading in, so it reads 0.xx; half a
		// second later it is at 1.00.
		assertTrue(engineShader(), engineShader().matches("grayscale 0\\.\\d\\d"));
		device.waitSeconds(0.5f);
		assertEquals("grayscale 1.00", engineShader());
		String screen = device.screen();
		for (String part : new String[] {"region GameOver", "region PlayAgain", "region Audio", "region On"})
			assertTrue(part, screen.contains(part));

		tap(GAME_OVER_AUDIO);
		assertFalse(musicPlaying());
		assertTrue(device.screen().contains("region Off"));

		device.tilt(0);
		tap(PLAY_AGAIN);
		assertEquals(Arrays.asList("GameContent"), device.getContents());
		assertEquals("", engineShader());
		assertTrue(device.screen().contains("PlayerCharacter skeleton Hero1"));
	}

	@Test
	public void backPausesInSepiaResumeOrBackPlaysOnAndExitLeaves() {
		startRun();
		device.back();
		assertEquals(Arrays.asList("GameContent", "PauseContent"), device.getContents());
		assertTrue(device.screen().contains("region Paused"));
		device.waitSeconds(0.5f);
		assertEquals("sepia 1.00", engineShader());
		// Two snapshots a second apart must match, since nothing moves while paused.
		String paused = actors();
		device.waitSeconds(1);
		assertEquals(paused, actors());

		tap(RESUME);
		assertEquals(Arrays.asList("GameContent"), device.getContents());
		assertTrue(engineShader().startsWith("sepia 0."));
		device.waitSeconds(0.5f);
		assertEquals("", engineShader());
		String playing = actors();
		device.waitSeconds(0.5f);
		// After resuming the snapshots must differ, which shows that play moved on.
		assertNotEquals(playing, actors());

		// Back twice pauses and resumes again, and half a second later the sepia is fully gone.
		device.back();
		device.back();
		assertEquals(Arrays.asList("GameContent"), device.getContents());
		device.waitSeconds(0.5f);
		assertEquals("", engineShader());

		device.back();
		// Back opens the pause screen again, and its exit button closes the app after one more
		// frame.
		tap(EXIT);
		device.frame();
		assertTrue(device.isClosed());
	}

	@Test
	public void menuKeyTurnsThePlayerIntoHero4() {
		startRun();
		assertTrue(device.screen().contains("skeleton Hero1"));
		device.menu();
		assertTrue(device.screen().contains("skeleton Hero4"));
	}

	@Test
	public void leavingDuringARunShowsThePauseScreenOnReturn() {
		startRun();
		device.leave();
		device.comeBack();
		// Two frames after coming back the pause screen is up. Leaving and coming back while
		// paused keeps it, in full sepia.
		device.frames(2);
		assertEquals(Arrays.asList("GameContent", "PauseContent"), device.getContents());
		device.leave();
		device.comeBack();
		device.waitSeconds(0.5f);
		assertEquals(Arrays.asList("GameContent", "PauseContent"), device.getContents());
		assertEquals("sepia 1.00", engineShader());
	}

	@Test
	public void audioButtonTogglesMusicWithSoundAndVibration() {
		device = Runs.launch();
		tap(INTRO_AUDIO);
		assertFalse(musicPlaying());
		assertTrue(device.screen().contains("region Off"));
		// This press vibration is kept so the check below can show that the touch starting the
		// run, made with audio off, adds no vibration, and no sounds play.
		long pressVibration = device.getLastVibrationMs();

		device.tap(240, 400);
		device.waitSeconds(2);
		assertEquals(pressVibration, device.getLastVibrationMs());
		assertTrue(device.screen().contains("sounds played since last show: 0"));

		device.back();
		assertTrue(device.screen().contains("region Off"));
		// Turning audio on from the pause screen restarts the music, and after resuming, sounds
		// are played again.
		tap(PAUSE_AUDIO);
		assertTrue(musicPlaying());
		assertTrue(device.screen().contains("region On"));
		device.back();
		device.waitSeconds(5);
		assertFalse(device.screen().contains("sounds played since last show: 0"));
	}
}
