/*
 * Stands in for the phone's clock as libGDX's TimeUtils reads it: a Robolectric shadow that answers from the device
 * clock (the wall clock when this class loaded, plus SystemClock's uptime, which the device advances 16 ms a frame)
 * instead of the machine's wall clock, so the game's limits in real time (a sound's repeat interval, the start
 * sound's 10 s) count the time that passes on the device.
 * Registered, with TimeUtils instrumented for it, in src/test/resources/robolectric.properties.
 */
package com.belbevan.sexybikinijump.device;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.TimeUtils;

@Implements(TimeUtils.class)
public class ShadowDeviceTimeUtils {
	private static final long BOOT_MILLIS = System.currentTimeMillis();

	@Implementation
	protected static long millis() {
		return BOOT_MILLIS + SystemClock.uptimeMillis();
	}

	@Implementation
	protected static long nanoTime() {
		return millis() * 1000000L;
	}
}
