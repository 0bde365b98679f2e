package com.pelmenex.x.app.backend;

/**
 * Types shared by the banner providers.
 */
public interface BannerInterface {
	enum Provider {
		ADMOB
	}

	/**
	 * Where the banner sits on the screen.
	 */
	enum BannerAlign {
		TopLeft, TopCenter, TopRight, BottomLeft, BottomCenter, BottomRight
	}

	/**
	 * Base of a provider's banner. The provider does its own load, show and hide, and calls
	 * onProviderBannerShown when its banner is on screen.
	 */
	abstract class Fundamentals {
		private final Provider provider;

		public Fundamentals(Provider provider) {
			this.provider = provider;
		}

		public Provider getProvider() {
			return provider;
		}

		/**
		 * Called by the provider when its banner has been drawn on screen.
		 */
		protected void onProviderBannerShown() {
		}
	}
}
