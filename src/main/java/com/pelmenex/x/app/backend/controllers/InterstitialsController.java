package com.pelmenex.x.app.backend.controllers;

import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.app.backend.InterstitialInterface;
import com.pelmenex.x.app.backend.collections.InterstitialCollection;

/**
 * Loads and shows interstitials from a list of providers, tried in the order given.
 */
public class InterstitialsController {
	private final InterstitialCollection collection;
	private final Array<InterstitialInterface> interstitials = new Array<InterstitialInterface>();
	private final Array<Delegate> delegates = new Array<Delegate>();
	private final Runnable closedListener = new Runnable() {
		@Override
		public void run() {
			for (Delegate delegate : delegates) {
				delegate.onInterstitialClosed(InterstitialsController.this);
			}
		}
	};

	public InterstitialsController(InterstitialCollection collection) {
		this.collection = collection;
	}

	/**
	 * Providers missing from the collection are skipped.
	 */
	public void setProviders(InterstitialInterface.Provider[] providers) {
		interstitials.clear();
		for (InterstitialInterface.Provider provider : providers) {
			InterstitialInterface interstitial = collection.get(provider);
			if (interstitial != null) {
				interstitials.add(interstitial);
			}
		}
	}

	/**
	 * Asks every provider to load its interstitial.
	 */
	public void launchLoadFlow() {
		for (InterstitialInterface interstitial : interstitials) {
			interstitial.load();
		}
	}

	/**
	 * Shows the first loaded interstitial in provider order; does nothing when none is loaded.
	 */
	public void showLoadedInterstitial() {
		for (InterstitialInterface interstitial : interstitials) {
			if (interstitial.isReady()) {
				interstitial.show(closedListener);
				return;
			}
		}
	}

	public void addDelegate(Delegate delegate) {
		delegates.add(delegate);
	}

	public interface Delegate {
		/**
		 * Called on the libGDX thread when an interstitial this controller showed is closed.
		 */
		void onInterstitialClosed(InterstitialsController controller);
	}
}
