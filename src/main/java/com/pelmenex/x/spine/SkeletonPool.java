package com.pelmenex.x.spine;

import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Skeletons of one SkeletonData, reused. A freed skeleton comes back in its setup pose.
 */
public class SkeletonPool extends Pool<SkeletonPool.PooledSkeleton> {
	/**
	 * A skeleton that knows its pool.
	 */
	public static class PooledSkeleton extends Skeleton implements Pool.Poolable {
		private final SkeletonPool pool;

		PooledSkeleton(SkeletonData data, SkeletonPool pool) {
			super(data);
			this.pool = pool;
		}

		/**
		 * Returns it to its pool; it must not be used afterwards.
		 */
		public void free() {
			pool.free(this);
		}

		@Override
		public void reset() {
			setToSetupPose();
		}
	}

	private final SkeletonData data;

	public SkeletonPool(SkeletonData data) {
		this.data = data;
	}

	@Override
	protected PooledSkeleton newObject() {
		return new PooledSkeleton(data, this);
	}
}
