/*
 * Checks the Android analytics backend two ways. First through a launched app, where the session
 * lasts as long as the app and each event or timing shows up as a hit logged under the Analytics
 * tag. Then directly on a fresh GoogleAnalyticsAndroid, where every call made in the wrong state
 * throws. The first test reads the tracker only through the Robolectric log, and last() takes the
 * newest message. So each check expects no other Analytics message to be logged between the call
 * and the assertion.
 */
package com.belbevan.sexybikinijump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.pelmenex.x.app.backend.AnalyticsInterface;

/** The analytics session lives as long as the app; the activity, events and timings reach the tracker. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsAndroidTest {

	@Test
	public void sessionRunsWithTheAppAndHitsReachTheTracker() {
		// Runs.launch plays frames until the intro is shown and two more seconds pass, so the
		// session has already started here.
		Device device = Runs.launch();
		AnalyticsInterface analytics = Runs.app(device).getBackend().getAnalytics();
		assertTrue(analytics.isStarted());
		assertTrue(Runs.logs("Analytics").contains("activity start AndroidLauncher"));

		analytics.logEvent("Jump");
		// The event hit carries the one name as category, action and label, and startsWith leaves
		// the rest of the hit unchecked.
		assertTrue(last().startsWith("hit {&t=event, &ec=Jump, &ea=Jump, &el=Jump"));
		analytics.beginTimeLog("Round");
		analytics.endTimeLog("Round");
		assertTrue(last().startsWith("hit {&t=timing, &utc=Round"));

		// Leaving logs the activity's stop as the newest message; quitting afterwards is what ends
		// the session.
		device.leave();
		assertEquals("activity stop AndroidLauncher", last());
		device.comeBack();
		Runs.quit(device);
		assertFalse(analytics.isStarted());
	}

	@Test
	public void misuseThrowsAsWritten() {
		assertThrows(IllegalArgumentException.class, () -> new GoogleAnalyticsAndroid(null));
		GoogleAnalyticsAndroid analytics = new GoogleAnalyticsAndroid(Robolectric.buildActivity(AndroidLauncher.class).get());
		assertThrows(IllegalStateException.class, () -> analytics.logEvent("Jump"));
		assertThrows(IllegalStateException.class, () -> analytics.beginTimeLog("Round"));
		assertThrows(IllegalStateException.class, () -> analytics.endTimeLog("Round"));
		assertThrows(IllegalStateException.class, analytics::end);

		// Once started, a second start throws, and so does ending a timing that was never begun.
		analytics.start();
		assertThrows(IllegalStateException.class, analytics::start);
		assertThrows(IllegalStateException.class, () -> analytics.endTimeLog("Round"));
		// Begun twice, it is one log: ended once, it is gone.
		analytics.beginTimeLog("Round");
		analytics.beginTimeLog("Round");
		analytics.endTimeLog("Round");
		assertThrows(IllegalStateException.class, () -> analytics.endTimeLog("Round"));
	}

	private static String last() {
		List<String> messages = Runs.logs("Analytics");
		return messages.get(messages.size() - 1);
	}
}
