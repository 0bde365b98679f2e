package com.pelmenex.x.debug;

import com.badlogic.gdx.Gdx;

/**
 * Switchable trace output through the application log.
 */
public final class Log {
	private static final String TAG = "X";

	private static boolean enabled;

	private Log() {
	}

	public static void setEnabled(boolean enabled) {
		Log.enabled = enabled;
	}

	/**
	 * With one part, it is the message. With more, the first names the source (its class is the
	 * tag) and the rest are joined with spaces.
	 */
	public static void trace(Object... parts) {
		if (!enabled) {
			return;
		}
		if (parts.length == 1) {
			Gdx.app.log(TAG, String.valueOf(parts[0]));
			return;
		}
		String tag = parts[0].getClass().getSimpleName();
		if (tag.isEmpty()) {
			tag = parts[0].getClass().getName();
		}
		StringBuilder message = new StringBuilder();
		for (int i = 1; i < parts.length; i++) {
			if (i > 1) {
				message.append(' ');
			}
			message.append(parts[i]);
		}
		Gdx.app.log(tag, message.toString());
	}
}
