package com.pelmenex.x.collections;

import com.badlogic.gdx.utils.IntArray;

/**
 * Int to int map kept in two parallel lists: the value of getKeys().get(i) is getValues().get(i).
 */
public class IntIntArrayMap {
	private final IntArray keys = new IntArray();
	private final IntArray values = new IntArray();

	/**
	 * Replaces the value of a known key; a new key is added at the end.
	 */
	public void put(int key, int value) {
		int index = keys.indexOf(key);

		if (index >= 0) {
			values.set(index, value);
		} else {
			keys.add(key);
			values.add(value);
		}
	}

	public int get(int key, int defaultValue) {
		int index = keys.indexOf(key);

		return index >= 0 ? values.get(index) : defaultValue;
	}

	public void clear() {
		keys.clear();
		values.clear();
	}

	/**
	 * The live list of keys; changing it changes the map.
	 */
	public IntArray getKeys() {
		return keys;
	}

	/**
	 * The live list of values; changing it changes the map.
	 */
	public IntArray getValues() {
		return values;
	}
}
