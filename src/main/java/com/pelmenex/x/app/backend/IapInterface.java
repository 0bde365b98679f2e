package com.pelmenex.x.app.backend;

import com.badlogic.gdx.utils.Array;

/**
 * In-app purchase store.
 */
public interface IapInterface {
	/**
	 * Makes the products known to the store.
	 */
	void registerSkus(Array<String> skus);

	boolean isPurchased(String sku);

	/**
	 * Collects product ids for {@link com.pelmenex.x.app.backend.controllers.IapController#boot}.
	 */
	class SkuListBuilder {
		private final Array<String> skus = new Array<String>();

		public SkuListBuilder addSku(String sku) {
			skus.add(sku);
			return this;
		}

		public Array<String> build() {
			return new Array<String>(skus);
		}
	}
}
