package com.pelmenex.x.atlases;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelmenex.x.audio.LoadedAudio;

/**
 * Loaded audio by name. The atlas owns its entries: dispose() disposes them.
 */
public class LoadedAudioAtlas implements Disposable {
	private final ObjectMap<String, LoadedAudio> entries = new ObjectMap<String, LoadedAudio>();

	public void addEntry(String name, LoadedAudio entry) {
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public LoadedAudio findEntry(String name) {
		return entries.get(name);
	}

	@Override
	public void dispose() {
		for (LoadedAudio entry : entries.values())
			entry.dispose();

		entries.clear();
	}
}
