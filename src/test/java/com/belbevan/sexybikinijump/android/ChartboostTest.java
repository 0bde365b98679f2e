package com.belbevan.sexybikinijump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.pelmenex.x.app.backend.InterstitialInterface;

/** Chartboost follows the activity's start, stop and destroy, and gets the back press before the activity. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostTest {

	@Test
	public void chartboostFollowsTheActivityAndTakesBackFirst() {
		Device device = Runs.launch();
		assertTrue(Runs.logs("Chartboost").containsAll(Arrays.asList("started with AndroidLauncher", "session started")));
		device.leave();
		assertEquals("stopped with AndroidLauncher", last());
		device.comeBack();

		// Back while an interstitial is on screen closes the interstitial, not the app.
		InterstitialInterface interstitial = Runs.app(device).getBackend().getInterstitials()
			.get(InterstitialInterface.Provider.CHARTBOOST);
		boolean[] closed = {false};
		interstitial.show(() -> closed[0] = true);
		for (int i = 0; i < 20 && !last().equals("interstitial shown"); i++)
			ShadowLooper.runMainLooperOneTask();
		device.getActivity().onBackPressed();
		assertFalse(device.getActivity().isFinishing());
		device.frame();
		assertTrue(closed[0]);

		// With nothing on screen, back goes on to the activity.
		device.getActivity().onBackPressed();
		device.frame();
		assertTrue(device.isClosed());
		assertEquals("destroyed with AndroidLauncher", last());
	}

	private static String last() {
		List<String> messages = Runs.logs("Chartboost");
		return messages.get(messages.size() - 1);
	}
}
