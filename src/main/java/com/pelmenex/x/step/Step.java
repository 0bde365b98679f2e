package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * A unit of work performed once a frame until it reports completion. Steps may come from the
 * libGDX pools; those are handed back with free().
 */
public abstract class Step implements Pool.Poolable {

	/**
	 * Takes a step from the global pool of its type; free() hands it back.
	 */
	public static <T extends Step> T obtain(Class<T> type) {
		T step = Pools.obtain(type);
		((Step) step).pooled = true;
		return step;
	}

	private boolean pooled;

	/**
	 * Performs one frame of work on data, usually the actor the step runs on.
	 *
	 * @return true once the step has finished
	 */
	public abstract boolean perform(float delta, Object data);

	/**
	 * A new step with the same settings, not taken from a pool.
	 */
	public abstract Step getCopy();

	/**
	 * A step with the same settings, taken from the pool.
	 */
	public abstract Step getPooledCopy();

	/**
	 * Makes the step run again from its beginning. Steps without state have nothing to do.
	 */
	public void restart() {
	}

	/**
	 * Returns a pooled step to its pool, which resets it. Steps made with new are left as they are.
	 */
	public void free() {
		if (pooled) {
			pooled = false;
			Pools.free(this);
		}
	}

	@Override
	public void reset() {
		restart();
	}
}
