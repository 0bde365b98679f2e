package com.pelmenex.x.app.backend.collections;

import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.app.backend.InterstitialInterface;

/**
 * The interstitials of every provider the platform offers.
 */
public class InterstitialCollection {
	private final Array<InterstitialInterface> interstitials;

	private InterstitialCollection(Array<InterstitialInterface> interstitials) {
		this.interstitials = interstitials;
	}

	/**
	 * @return the first interstitial added for the provider, or null if none was.
	 */
	public InterstitialInterface get(InterstitialInterface.Provider provider) {
		for (InterstitialInterface interstitial : interstitials) {
			if (interstitial.getProvider() == provider) {
				return interstitial;
			}
		}
		return null;
	}

	public static class Builder {
		private final Array<InterstitialInterface> interstitials = new Array<InterstitialInterface>();

		public Builder addInterstitial(InterstitialInterface interstitial) {
			interstitials.add(interstitial);
			return this;
		}

		public InterstitialCollection build() {
			return new InterstitialCollection(new Array<InterstitialInterface>(interstitials));
		}
	}
}
