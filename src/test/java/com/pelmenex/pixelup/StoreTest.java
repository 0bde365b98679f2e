/*
 * Launches the app and checks that the Store tag holds exactly four SKU registrations in order:
 * remove-ads, then the three character SKUs from the Keychain.
 */
package com.pelmenex.pixelup;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belbevan.sexybikinijump.android.AndroidLauncher;
import com.belbevan.sexybikinijump.device.Device;

/** The app registers its four products with the store as it starts. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void startRegistersTheFourSkus() {
		Keychain keychain = Runs.app(Device.start(AndroidLauncher.class)).getKeychain();
		assertEquals(Arrays.asList("registered SKU " + keychain.removeAdsSku, "registered SKU " + keychain.char2Sku,
			"registered SKU " + keychain.char3Sku, "registered SKU " + keychain.char4Sku), Runs.logs("Store"));
	}
}
