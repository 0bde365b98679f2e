/*
 * Stands in for the Android phone the game runs on: a 480x800 px portrait screen with touch, an accelerometer, a
 * back and a menu key, a speaker, a vibrator and the GPU (through the other files here), with Robolectric as the
 * Android host.
 * start() builds the activity the way Android does (Robolectric.buildActivity(..).setup()), gives it its surface
 * (Frames) and then the tests or the start command step it: frames of 16 ms on the Robolectric clock and in
 * libGDX's delta time, taps (MotionEvents to the game's view, screen pixels with y down), tilts (accelerometer
 * SensorEvents through Robolectric's sensor manager), back and menu (KeyEvents through the activity's window),
 * leaving and returning (pause/stop, restart/resume) and the printed screen (Screen). Media players get media info
 * for every data source (ShadowMediaPlayer.setMediaInfoProvider); SoundPool is Robolectric's. The Android log goes
 * to standard output.
 */
package com.belbevan.sexybikinijump.device;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVibrator;

public final class Device {
	/** Screen size in pixels (portrait). */
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	/**
	 * Robolectric qualifiers for that screen: 320x533 dp at hdpi, as 480x800 phones were (Android then reports a
	 * 480x799 display, 533 dp being 799.5 px; the game's surface is 480x800).
	 */
	public static final String QUALIFIERS = "w320dp-h533dp-port-hdpi";
	/** Length of a frame in milliseconds. */
	public static final int FRAME_MS = Frames.FRAME_MS;
	/** How long a finger stays down in a tap, in frames. */
	public static final int TAP_FRAMES = 4;
	/** Length every media player reports for its file, in milliseconds. */
	public static final int MEDIA_MS = 60000;

	private static final float GRAVITY = SensorManager.GRAVITY_EARTH;

	private final ActivityController<? extends AndroidApplication> controller;
	private final AndroidApplication activity;
	private final AndroidGraphics graphics;
	private final Frames frames;
	private final Screen screen = new Screen(WIDTH, HEIGHT);
	private final Sensor accelerometer;
	private boolean onScreen;
	private boolean closed;
	private long elapsedMs;
	private long downTime;
	private int soundsPrinted;

	private Device(Class<? extends AndroidApplication> activityClass) {
		ShadowLog.stream = new LogStream();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		((ShadowSensorManager)Shadow.extract(sensors)).addSensor(accelerometer);

		controller = Robolectric.buildActivity(activityClass).setup();
		activity = controller.get();
		graphics = (AndroidGraphics)activity.getGraphics();
		frames = new Frames(graphics);
		frames.surfaceCreated(WIDTH, HEIGHT);
		onScreen = true;
		// The first frame is drawn with the surface, so the screen shows from the start.
		frames.draw();
	}

	/** Starts the activity on the device and gives it its surface; create() and the first frame have run on return. */
	public static Device start(Class<? extends AndroidApplication> activityClass) {
		return new Device(activityClass);
	}

	public AndroidApplication getActivity() {
		return activity;
	}

	/** Time since start, in seconds of the device clock. */
	public float getSeconds() {
		return elapsedMs / 1000f;
	}

	/**
	 * One frame: 16 ms pass on the Android main looper, then the game renders (only while it is on screen). When the
	 * activity has finished (the app exited), Android closes it instead: see close().
	 */
	public void frame() {
		ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
		elapsedMs += FRAME_MS;
		if (closed) return;
		if (activity.isFinishing()) close();
		else if (onScreen) {
			frames.draw();
			// Assets load on libGDX's loader thread in real time: while the loading screen shows, a frame
			// takes its 16 ms of real time too, as on a phone.
			if (getContents().contains("LoadingContent")) pause(FRAME_MS);
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The activity finished: Android pauses, stops and destroys it. libGDX's onPause then waits for its GL thread to
	 * draw the frames that run pause and dispose; a stand-in GL thread draws them while the main thread waits.
	 */
	private void close() {
		closed = true;
		if (!onScreen) {
			controller.destroy();
			return;
		}
		onScreen = false;
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				if (isSet("pause") || isSet("destroy")) frames.draw();
				else Thread.onSpinWait();
			}
		}, "GLThread (device)");
		glThread.start();
		try {
			controller.pause();
		} finally {
			glThread.interrupt();
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		controller.stop().destroy();
	}

	/** A volatile state flag of AndroidGraphics (pause, destroy) that its GL thread reads. */
	private boolean isSet(String flag) {
		Object value = field(graphics, flag);
		return value instanceof Boolean && (Boolean)value;
	}

	/** Whether the app has exited and its activity was destroyed. */
	public boolean isClosed() {
		return closed;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** Lets the given number of seconds pass, frame by frame. */
	public void waitSeconds(float seconds) {
		frames(Math.round(seconds * 1000f / FRAME_MS));
	}

	/** A finger touches the screen at x, y (pixels, y down from the top) for TAP_FRAMES frames. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(TAP_FRAMES);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Tilts the phone sideways: the accelerometer reads x m/s^2 across the screen (positive when the left edge is
	 * lower), the rest of gravity into the screen.
	 */
	public void tilt(float x) {
		float z = (float)Math.sqrt(Math.max(0, GRAVITY * GRAVITY - x * x));
		SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, z})
			.setTimestamp(SystemClock.elapsedRealtimeNanos()).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build();
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		((ShadowSensorManager)Shadow.extract(sensors)).sendSensorEventToListeners(event);
	}

	/** Presses and releases the back key. */
	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** Presses and releases the menu key. */
	public void menu() {
		key(KeyEvent.KEYCODE_MENU);
	}

	/** A key press goes through the activity's window to the focused view, as a hardware key does. */
	private void key(int keyCode) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
		frame();
		now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
		frame();
	}

	/** The player leaves the game (home key): the activity is paused and stopped, the surface goes away. */
	public void leave() {
		if (!onScreen || closed) return;
		controller.pause().stop();
		onScreen = false;
	}

	/** The player comes back: the activity restarts and resumes, the surface comes back with its size. */
	public void comeBack() {
		if (onScreen || closed) return;
		controller.restart().resume().topActivityResumed(true);
		frames.surfaceChanged(WIDTH, HEIGHT);
		onScreen = true;
	}

	/** The game's view (the GLSurfaceView libGDX made). */
	private View getView() {
		return graphics.getView();
	}

	/** The stage the game draws, or null. */
	public Stage getStage() {
		return screen.findStage(activity.getApplicationListener());
	}

	/** Names of the contents on the stage, bottom to top (e.g. [GameContent, IntroContent]). */
	public List<String> getContents() {
		return screen.contents(getStage());
	}

	/** The music players libGDX has open. */
	@SuppressWarnings("unchecked")
	public List<Music> getMusics() {
		Object musics = field(Gdx.audio, "musics");
		return musics == null ? new ArrayList<>() : new ArrayList<>((List<Music>)musics);
	}

	/** Number of sounds SoundPool has played since start. */
	public int getSoundsPlayed() {
		Object pool = field(Gdx.audio, "soundPool");
		if (!(pool instanceof SoundPool)) return 0;
		Object played = field(Shadow.extract(pool), "playedSounds");
		return played instanceof List ? ((List<?>)played).size() : 0;
	}

	/** Length of the phone's last vibration in milliseconds; 0 while it has not vibrated. */
	public long getLastVibrationMs() {
		return ((ShadowVibrator)Shadow.extract(activity.getSystemService(Vibrator.class))).getMilliseconds();
	}

	/** The printed screen. */
	public String screen() {
		List<String> audio = new ArrayList<>();
		List<Music> musics = getMusics();
		for (int i = 0; i < musics.size(); i++) {
			Music m = musics.get(i);
			audio.add(String.format(Locale.ROOT, "music %d: %s, volume %.2f%s", i + 1, m.isPlaying() ? "playing" : "stopped",
				m.getVolume(), m.isLooping() ? ", looping" : ""));
		}
		int sounds = getSoundsPlayed();
		audio.add("sounds played since last show: " + (sounds - soundsPrinted));
		soundsPrinted = sounds;
		long vibration = getLastVibrationMs();
		audio.add(vibration == 0 ? "vibrator: has not vibrated" : "vibrator: last vibration " + vibration + " ms");
		String header = String.format(Locale.ROOT, "%.2f s, frame %d%s", getSeconds(), frames.getFrameCount(),
			closed ? ", app closed" : onScreen ? "" : ", app in background");
		return screen.print(header, activity.getApplicationListener(), ShadowDeviceGLES20.getClearColor(), audio);
	}

	/** Prints the screen to standard output. */
	public void show() {
		System.out.print(screen());
		System.out.flush();
	}

	/** The Android log on standard output, without the test monitor's lifecycle lines. */
	private static final class LogStream extends PrintStream {
		LogStream() {
			super(System.out, true);
		}

		@Override
		public void println(String line) {
			if (!line.startsWith("D/LifecycleMonitor")) super.println(line);
		}
	}

	private static Object field(Object object, String name) {
		if (object == null) return null;
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}
}
