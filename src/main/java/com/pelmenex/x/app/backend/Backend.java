/*
 * Gathers the platform services the app reads through getters; analytics and interstitials come
 * from the Builder, while each Backend makes its own games service and store.
 */
package com.pelmenex.x.app.backend;

import com.pelmenex.x.app.backend.collections.InterstitialCollection;
import com.pelmenex.x.app.backend.stubs.StandInGames;
import com.pelmenex.x.app.backend.stubs.StandInStore;

/**
 * The platform services the game uses. The games service and the store are the stand-ins, since
 * no platform implementation of either exists.
 */
public class Backend {
	private final AnalyticsInterface analytics;
	private final InterstitialCollection interstitials;
	private final GamesInterface games = new StandInGames();
	private final IapInterface iap = new StandInStore();

	/**
	 * Takes the builder's values once, so later builder setter calls do not change an already
	 * built Backend.
	 */
	private Backend(Builder builder) {
		analytics = builder.analytics;
		interstitials = builder.interstitials;
	}

	public AnalyticsInterface getAnalytics() {
		return analytics;
	}

	public InterstitialCollection getInterstitials() {
		return interstitials;
	}

	public GamesInterface getGames() {
		return games;
	}

	public IapInterface getIap() {
		return iap;
	}

	public static class Builder {
		private AnalyticsInterface analytics;
		private InterstitialCollection interstitials;

		public Builder setAnalytics(AnalyticsInterface analytics) {
			this.analytics = analytics;
			return this;
		}

		public Builder setInterstitials(InterstitialCollection interstitials) {
			this.interstitials = interstitials;
			return this;
		}

		/**
		 * Each call returns a new Backend with the builder's current values; a setter never called
		 * leaves that service null.
		 */
		public Backend build() {
			return new Backend(this);
		}
	}
}
