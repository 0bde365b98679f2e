package com.pelmenex.x.atlases;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Shader programs by name. The atlas owns its entries: dispose() disposes them.
 */
public class ShaderAtlas implements Disposable {
	private final ObjectMap<String, ShaderProgram> entries;

	/**
	 * capacity is the number of entries expected.
	 */
	public ShaderAtlas(int capacity) {
		entries = new ObjectMap<String, ShaderProgram>(capacity);
	}

	public void addEntry(String name, ShaderProgram entry) {
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public ShaderProgram findEntry(String name) {
		return entries.get(name);
	}

	@Override
	public void dispose() {
		for (ShaderProgram entry : entries.values())
			entry.dispose();

		entries.clear();
	}
}
