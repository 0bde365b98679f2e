package com.pelmenex.x.atlases;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Entries by name. The atlas owns its entries: dispose() disposes those that are Disposable and
 * forgets them all.
 */
public abstract class Atlas<T> implements Disposable {
	private final ObjectMap<String, T> entries;

	Atlas() {
		entries = new ObjectMap<String, T>();
	}

	/**
	 * capacity is the number of entries expected.
	 */
	Atlas(int capacity) {
		entries = new ObjectMap<String, T>(capacity);
	}

	public void addEntry(String name, T entry) {
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public T findEntry(String name) {
		return entries.get(name);
	}

	@Override
	public void dispose() {
		for (T entry : entries.values())
			if (entry instanceof Disposable)
				((Disposable) entry).dispose();

		entries.clear();
	}
}
