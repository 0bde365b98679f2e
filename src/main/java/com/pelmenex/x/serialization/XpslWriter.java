package com.pelmenex.x.serialization;

import com.badlogic.gdx.utils.IntArray;

/**
 * Appends "key = value" lines to one document. toString() gives the text; clear() starts a new one.
 */
public class XpslWriter {
	private final StringBuilder text = new StringBuilder();

	public void writePair(String key, boolean value) {
		begin(key).append(value).append('\n');
	}

	public void writePair(String key, int value) {
		begin(key).append(value).append('\n');
	}

	public void writePair(String key, float value) {
		begin(key).append(value).append('\n');
	}

	/**
	 * Written as an int list, e.g. "ids = [1, 2, 3]"; an empty list gives "[]".
	 */
	public void writePair(String key, IntArray values) {
		StringBuilder text = begin(key).append('[');

		for (int i = 0, n = values.size; i < n; i++) {
			if (i > 0)
				text.append(", ");

			text.append(values.get(i));
		}

		text.append("]\n");
	}

	private StringBuilder begin(String key) {
		return text.append(key).append(" = ");
	}

	public void clear() {
		text.setLength(0);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
