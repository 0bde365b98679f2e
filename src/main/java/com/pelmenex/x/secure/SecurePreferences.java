package com.pelmenex.x.secure;

import com.badlogic.gdx.Preferences;

/**
 * Keeps its values in the given libGDX Preferences, as they are given. Nothing is stored until
 * flush().
 */
public class SecurePreferences {
	private final Preferences preferences;

	public SecurePreferences(Secure secure, Preferences preferences) {
		this.preferences = preferences;
	}

	public void putString(String key, String value) {
		preferences.putString(key, value);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void clear() {
		preferences.clear();
	}

	public void flush() {
		preferences.flush();
	}
}
