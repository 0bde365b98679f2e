// Stand-in for Google Analytics v3's Tracker (com.google.analytics.tracking.android), which no registry serves.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

/**
 * Logs each hit it is sent instead of sending it.
 */
public class Tracker {
	Tracker() {
	}

	public void send(Map<String, String> params) {
		Log.i("Analytics", "hit " + params);
	}
}
