package com.pelmenex.x.app.backend;

import com.badlogic.gdx.Gdx;

/**
 * Full-screen ad of one provider: loaded ahead of time, then shown until the player closes it.
 */
public interface InterstitialInterface {
	Provider getProvider();

	/**
	 * Asks the provider for an ad unless one is already loaded.
	 */
	void load();

	/**
	 * @return true while a loaded ad waits to be shown.
	 */
	boolean isReady();

	/**
	 * Shows the loaded ad; onClosed runs on the libGDX thread once it is closed.
	 */
	void show(Runnable onClosed);

	/**
	 * Asks the provider itself whether an ad is loaded; the answer goes to the delegate.
	 */
	void isLoaded(Delegate delegate);

	enum Provider {
		ADMOB, CHARTBOOST, UNKNOWN, CHARTBOOST_MORE_APPS, UNKNOWN_MORE_APPS
	}

	interface Delegate {
		void onLoadedState(InterstitialInterface source, boolean loaded);
	}

	/**
	 * Base of a provider's interstitial. It keeps the load state from the provider callbacks,
	 * which may arrive on the Android UI thread.
	 */
	abstract class Fundamentals implements InterstitialInterface {
		private final Provider provider;
		private volatile boolean loaded;
		private volatile Runnable onClosed;

		public Fundamentals(Provider provider) {
			this.provider = provider;
		}

		@Override
		public Provider getProvider() {
			return provider;
		}

		@Override
		public void load() {
			if (!loaded) {
				performLoad();
			}
		}

		@Override
		public boolean isReady() {
			return loaded;
		}

		@Override
		public void show(Runnable onClosed) {
			// A shown ad is used up; the next load asks for a new one.
			loaded = false;
			this.onClosed = onClosed;
			performShow();
		}

		protected void onProviderInterstitialLoaded() {
			loaded = true;
		}

		protected void onProviderInterstitialError() {
			loaded = false;
		}

		protected void onProviderInterstitialClosed() {
			loaded = false;
			final Runnable closed = onClosed;
			onClosed = null;
			if (closed != null) {
				Gdx.app.postRunnable(closed);
			}
		}

		protected abstract void performLoad();

		protected abstract void performShow();
	}

	/**
	 * The UNKNOWN provider: no ad network stands behind it, so every load fails and it is never
	 * loaded.
	 */
	class InterstitialUniversal extends Fundamentals {
		public InterstitialUniversal() {
			this(Provider.UNKNOWN);
		}

		protected InterstitialUniversal(Provider provider) {
			super(provider);
		}

		@Override
		protected void performLoad() {
			onProviderInterstitialError();
		}

		@Override
		protected void performShow() {
			// Nothing to show, so it closes at once.
			onProviderInterstitialClosed();
		}

		@Override
		public void isLoaded(Delegate delegate) {
			delegate.onLoadedState(this, false);
		}
	}

	/**
	 * The UNKNOWN_MORE_APPS provider, the more-apps counterpart of InterstitialUniversal.
	 */
	class MoreAppsUniversal extends InterstitialUniversal {
		public MoreAppsUniversal() {
			super(Provider.UNKNOWN_MORE_APPS);
		}
	}
}
