/*
 * Saves an AppStateImpl and reads it back with a second instance built the same way, checking that
 * each field survives. It also checks that load calls its first callback when saved data is found
 * and its second when none is. Each test starts the activity first, so the Android app is running
 * before state is saved or loaded.
 */
package com.pelmenex.pixelup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.x.secure.Secure;
import com.pelmenex.x.serialization.Xpsl;

/** Saved state goes out as Xpsl through SecurePreferences and comes back on load. */
@RunWith(RobolectricTestRunner.class)
public class AppStateImplTest {

	@Test
	public void saveThenLoadBringsStateBack() {
		Device.start(AndroidLauncher.class);
		AppStateImpl saved = new AppStateImpl(new Xpsl(400), new Secure());
		saved.setHighscore(1234);
		saved.setAudioEnabled(false);
		saved.setTutorialEnabled(false);
		saved.setTotalDistanceTraveled(987.5f);
		saved.setItemCount(200, 2);
		saved.setItemCount(201, 7);
		saved.save();

		AppStateImpl loaded = new AppStateImpl(new Xpsl(400), new Secure());
		// One flag per callback, set from inside the lambdas so the test can see which one ran.
		final boolean[] calls = new boolean[2];
		loaded.load(() -> calls[0] = true, () -> calls[1] = true);

		assertTrue(calls[0]);
		assertFalse(calls[1]);
		assertEquals(1234, loaded.getHighscore());
		assertFalse(loaded.isAudioEnabled());
		assertFalse(loaded.isTutorialEnabled());
		assertEquals(987.5f, loaded.getTotalDistanceTraveled(), 0f);
		assertEquals(2, loaded.getItemCount(200));
		assertEquals(7, loaded.getItemCount(201));
		// An item id that was never set reads back as 0.
		assertEquals(0, loaded.getItemCount(202));
	}

	@Test
	public void loadWithNothingSavedTakesTheEmptyPath() {
		Device.start(AndroidLauncher.class);
		AppStateImpl state = new AppStateImpl(new Xpsl(400), new Secure());
		// reset clears the saved state, so the load that follows finds nothing and calls only its
		// second callback.
		state.reset();
		final boolean[] calls = new boolean[2];
		state.load(() -> calls[0] = true, () -> calls[1] = true);
		assertFalse(calls[0]);
		assertTrue(calls[1]);
	}
}
