// Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

/**
 * Ad events, delivered on the main looper; override the ones wanted.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
