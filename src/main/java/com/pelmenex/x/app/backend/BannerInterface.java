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
	 * Base of a provider's banner: show, hide and load go to the provider's perform methods, and
	 * the provider reports back when its banner is on screen.
	 */
	abstract class Fundamentals {
		private final Provider provider;
		private boolean shown;

		public Fundamentals(Provider provider) {
			this.provider = provider;
		}

		public Provider getProvider() {
			return provider;
		}

		public void load() {
			shown = false;
			performLoad();
		}

		public void show() {
			performShow();
		}

		public void hide() {
			shown = false;
			performHide();
		}

		/**
		 * @return true once the provider has reported its banner on screen, until the next hide or
		 *         load.
		 */
		public boolean isShown() {
			return shown;
		}

		/**
		 * Called by the provider when its banner has been drawn on screen.
		 */
		protected void onProviderBannerShown() {
			shown = true;
		}

		protected abstract void performLoad();

		protected abstract void performShow();

		protected abstract void performHide();
	}
}
