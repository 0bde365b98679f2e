// Stand-in for the platform in-app purchase store; no implementation of it exists.
package com.pelmenex.x.app.backend.stubs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.app.backend.IapInterface;

/**
 * A store where nothing is ever bought: it logs the products it is given and answers unpaid.
 */
public class StandInStore implements IapInterface {
	@Override
	public void registerSkus(Array<String> skus) {
		for (String sku : skus) {
			Gdx.app.log("Store", "registered SKU " + sku);
		}
	}

	@Override
	public boolean isPurchased(String sku) {
		return false;
	}
}
