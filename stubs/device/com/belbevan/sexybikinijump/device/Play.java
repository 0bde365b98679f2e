/*
 * The start command: runs AndroidLauncher on the Device (Robolectric as the Android host) and plays the script of
 * steps given in the system property "steps" (see Script), e.g.
 *   mvn -q test -Dtest=Play -Dsteps="wait 5; show; tap 240 400; wait 2; show"
 * Its name matches none of surefire's test patterns, so the normal test run leaves it out.
 */
package com.belbevan.sexybikinijump.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belbevan.sexybikinijump.android.AndroidLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = Device.QUALIFIERS)
public class Play {
	/** What runs when no steps are given. */
	public static final String DEFAULT_STEPS = "show; wait 5; show";

	@Test
	public void play() {
		Device device = Device.start(AndroidLauncher.class);
		Script.run(device, System.getProperty("steps", DEFAULT_STEPS));
	}
}
