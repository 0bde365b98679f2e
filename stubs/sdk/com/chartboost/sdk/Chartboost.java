// Stand-in for the Chartboost SDK's Chartboost (com.chartboost.sdk), which no registry serves.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Every cache succeeds; a shown impression is logged and closed on the next turn of the main
 * looper. Delegate calls come on the main looper.
 */
public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String LOCATION = "Default";
	private static Chartboost shared;

	private ChartboostDelegate delegate;
	private volatile boolean interstitialCached;
	private volatile boolean moreAppsCached;
	/** Closes the impression on screen; null while none is showing. */
	private Runnable impression;

	private Chartboost() {
	}

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		Log.i(TAG, "created for app " + appId);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "started with " + activity.getClass().getSimpleName());
	}

	public void startSession() {
		Log.i(TAG, "session started");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "stopped with " + activity.getClass().getSimpleName());
	}

	/**
	 * Cached and showing impressions go with the activity.
	 */
	public void onDestroy(Activity activity) {
		interstitialCached = false;
		moreAppsCached = false;
		impression = null;
		Log.i(TAG, "destroyed with " + activity.getClass().getSimpleName());
	}

	/**
	 * Closes the impression on screen, if any.
	 * @return true if an impression was showing.
	 */
	public boolean onBackPressed() {
		if (impression == null) {
			return false;
		}
		closeImpression();
		return true;
	}

	public void cacheInterstitial() {
		post(() -> {
			interstitialCached = true;
			delegate.didCacheInterstitial(LOCATION);
		});
	}

	public boolean hasCachedInterstitial() {
		return interstitialCached;
	}

	public void showInterstitial() {
		interstitialCached = false;
		show("interstitial", () -> delegate.didShowInterstitial(LOCATION), () -> {
			delegate.didCloseInterstitial(LOCATION);
			delegate.didDismissInterstitial(LOCATION);
		});
	}

	public void cacheMoreApps() {
		post(() -> {
			moreAppsCached = true;
			delegate.didCacheMoreApps();
		});
	}

	public boolean hasCachedMoreApps() {
		return moreAppsCached;
	}

	public void showMoreApps() {
		moreAppsCached = false;
		show("more apps", () -> delegate.didShowMoreApps(), () -> {
			delegate.didCloseMoreApps();
			delegate.didDismissMoreApps();
		});
	}

	private void show(String name, Runnable shown, Runnable close) {
		post(() -> {
			impression = close;
			Log.i(TAG, name + " shown");
			shown.run();
			post(this::closeImpression);
		});
	}

	private void closeImpression() {
		final Runnable close = impression;
		impression = null;
		if (close != null) {
			close.run();
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * Passed to the delegate when a click waits for the player's age confirmation.
	 */
	public interface CBAgeGateConfirmation {
	}
}
