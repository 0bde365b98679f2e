package com.pelmenex.x.utils;

import com.badlogic.gdx.utils.Pools;

/**
 * The pooled types the framework uses, so their global pools can be filled ahead of play.
 */
public class PoolContainer {
	private final Class<?>[] types;

	public PoolContainer(Class<?>... types) {
		this.types = types;
	}

	/**
	 * Adds count new free objects to the global pool of each type.
	 */
	public void cache(int count) {
		for (Class<?> type : types) {
			Pools.get(type).fill(count);
		}
	}
}
