package com.belbevan.sexybikinijump.android;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.pelmenex.x.app.backend.AnalyticsInterface;

public class GoogleAnalyticsAndroid implements AnalyticsInterface {

	/**
	 * These are parallel lists: times[i] is the start of timeEventNames[i], so both are always
	 * added and removed together.
	 */
	private final Array<String> timeEventNames = new Array<String>();
	private final LongArray times = new LongArray();
	
	//Reference to the application needs to start a tracker.
	private final AndroidApplication application;
	
	//The tracker for a session.
	private Tracker tracker;
	
	/**
	 * Creates a Google Analytics Android helper with an application that
	 * can be used to initialize a tracker. After this constructor is called
	 * the call {@link #onStart()} and {@link #onStop()} is required.
	 * @param application reference to the application to start a tracker
	 * during a session.
	 * @throws IllegalArgumentException if the <code>application</code> is null.
	 */
	public GoogleAnalyticsAndroid(AndroidApplication application) {
		if (application == null)
			throw new IllegalArgumentException("application cannot be null.");
		this.application = application;
	}

    /**
     * These forward the activity lifecycle to EasyTracker and work whether or not a session has
     * been started.
     */
    public void onStart() {
        EasyTracker.getInstance(application).activityStart(application);
    }

    public void onStop() {
        EasyTracker.getInstance(application).activityStop(application);
    }

	@Override
	public void start() {
		if (tracker != null)
			throw new IllegalStateException("The session has already been started.");
		tracker = EasyTracker.getInstance(application);	
	}

	@Override
	public void logEvent(String eventName) {
		if (tracker == null)
			throw new IllegalStateException("You have to start a session before collecting data.");
		// The event name is sent as category, action and label, with a value of 0.
		tracker.send(MapBuilder.createEvent(eventName, eventName, eventName, 0L).build());
	}

	@Override
	public void beginTimeLog(String eventName) {
		if (tracker == null)
			throw new IllegalStateException("You have to start a session before collecting data.");
		// Matches by equals rather than identity, so any equal string finds the entry.
		final int eventIndex = timeEventNames.indexOf(eventName, false);
		// Beginning a log that is already running restarts it from now instead of adding a second
		// entry.
		if (eventIndex > -1)
			times.set(eventIndex, System.currentTimeMillis());
		else {
			timeEventNames.add(eventName);
			times.add(System.currentTimeMillis());
		}
		
	}

	@Override
	public void endTimeLog(String eventName) {
		if (tracker == null)
			throw new IllegalStateException("You have to start a session before collecting data.");
		final int eventIndex = timeEventNames.indexOf(eventName, false);
		if (eventIndex > -1) {
			// Sends the elapsed milliseconds. For example, begun at 1000 and ended at 3500 gives
			// 2500. The name is used as category, name and label.
			tracker.send(MapBuilder.createTiming(eventName, System.currentTimeMillis() - times.get(eventIndex), eventName, eventName).build());
			timeEventNames.removeIndex(eventIndex);
			times.removeIndex(eventIndex);
		} else 
			throw new IllegalStateException("Time log" + eventName + "cannot end because it was not beggined.");
		
	}

	@Override
	public boolean isStarted() {
		return tracker != null;
	}

	@Override
	public void end() {
		if (tracker == null) 
			throw new IllegalStateException("You have to first start a session to end it.");
		// Pending time logs are kept, so after a new start they can still be ended.
		tracker = null;
	}
}
