// Stand-in for the Google Mobile Ads SDK's AdView (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * A banner view. Every load succeeds: from then on the view measures the full width it is offered
 * and the height of its AdSize, and onAdLoaded follows on the main looper.
 */
public class AdView extends View {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private boolean loaded;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.post(() -> {
			if (destroyed) {
				return;
			}
			loaded = true;
			requestLayout();
			Log.i("AdView", "banner loaded for " + adUnitId);
			adListener.onAdLoaded();
		});
	}

	/**
	 * No refresh runs in this stand-in, so pause and resume only log.
	 */
	public void pause() {
		Log.i("AdView", "paused");
	}

	public void resume() {
		Log.i("AdView", "resumed");
	}

	/**
	 * A load still pending is dropped; logged like pause and resume.
	 */
	public void destroy() {
		destroyed = true;
		loaded = false;
		Log.i("AdView", "destroyed");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (loaded) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), adSize.getHeightInPixels(getContext()));
		} else {
			setMeasuredDimension(0, 0);
		}
	}
}
