package com.pelmenex.x.app.backend;

/**
 * Analytics session: started and ended by the app, with events and timed events in between.
 */
public interface AnalyticsInterface {
	void start();

	void end();

	boolean isStarted();

	void logEvent(String eventName);

	/**
	 * Starts timing an event; endTimeLog with the same name sends the elapsed time.
	 */
	void beginTimeLog(String eventName);

	void endTimeLog(String eventName);
}
