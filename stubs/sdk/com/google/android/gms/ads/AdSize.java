// Stand-in for the Google Mobile Ads SDK's AdSize (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Banner size; only the smart banner, 50dp high across the full width.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}

	int getHeightInPixels(Context context) {
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
