// Stand-in for Google Analytics v3's EasyTracker (com.google.analytics.tracking.android), which no registry serves.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The tracker of a context, which also logs the activities it is told about.
 */
public class EasyTracker extends Tracker {
	private static final Map<Context, EasyTracker> trackers = new WeakHashMap<Context, EasyTracker>();

	private EasyTracker() {
	}

	/**
	 * @return the same tracker for every call with the same context.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		EasyTracker tracker = trackers.get(context);
		if (tracker == null) {
			tracker = new EasyTracker();
			trackers.put(context, tracker);
		}
		return tracker;
	}

	public void activityStart(Activity activity) {
		Log.i("Analytics", "activity start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("Analytics", "activity stop " + activity.getClass().getSimpleName());
	}
}
