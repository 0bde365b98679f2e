// Stand-in for Google Analytics v3's MapBuilder (com.google.analytics.tracking.android), which no registry serves.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the parameters of an event or timing hit, under Google Analytics' parameter names.
 */
public class MapBuilder {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	private MapBuilder(String hitType) {
		params.put("&t", hitType);
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder("event");
		builder.params.put("&ec", category);
		builder.params.put("&ea", action);
		builder.params.put("&el", label);
		builder.params.put("&ev", String.valueOf(value));
		return builder;
	}

	public static MapBuilder createTiming(String category, Long intervalMillis, String name, String label) {
		MapBuilder builder = new MapBuilder("timing");
		builder.params.put("&utc", category);
		builder.params.put("&utt", String.valueOf(intervalMillis));
		builder.params.put("&utv", name);
		builder.params.put("&utl", label);
		return builder;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(params);
	}
}
