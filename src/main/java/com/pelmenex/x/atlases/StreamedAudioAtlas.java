package com.pelmenex.x.atlases;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelmenex.x.audio.StreamedAudio;

/**
 * Streamed audio by name. The atlas owns its entries: dispose() disposes them.
 */
public class StreamedAudioAtlas implements Disposable {
	private final ObjectMap<String, StreamedAudio> entries = new ObjectMap<String, StreamedAudio>();

	public void addEntry(String name, StreamedAudio entry) {
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public StreamedAudio findEntry(String name) {
		return entries.get(name);
	}

	@Override
	public void dispose() {
		for (StreamedAudio entry : entries.values())
			entry.dispose();

		entries.clear();
	}
}
