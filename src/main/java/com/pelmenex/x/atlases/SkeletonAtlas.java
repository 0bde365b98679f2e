package com.pelmenex.x.atlases;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Skeleton data by name. The data holds no native resource, so dispose() only forgets it; the
 * texture atlas it was read with is disposed by its owner.
 */
public class SkeletonAtlas implements Disposable {
	private final ObjectMap<String, SkeletonData> entries = new ObjectMap<String, SkeletonData>();

	public void addEntry(String name, SkeletonData entry) {
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public SkeletonData findEntry(String name) {
		return entries.get(name);
	}

	@Override
	public void dispose() {
		entries.clear();
	}
}
