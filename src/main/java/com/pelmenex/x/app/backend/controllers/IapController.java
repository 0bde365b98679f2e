package com.pelmenex.x.app.backend.controllers;

import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.app.backend.IapInterface;

/**
 * Drives the in-app purchase store for the game.
 */
public class IapController {
	private final IapInterface iap;

	public IapController(IapInterface iap) {
		this.iap = iap;
	}

	/**
	 * Registers the game's products with the store.
	 */
	public void boot(Array<String> skus) {
		iap.registerSkus(skus);
	}
}
