/*
 * Pairs a SkeletonActor with skeletons borrowed from SkeletonPool and returns them to it.
 * Replacing the pooled skeleton frees the previous one, and detaching the actor from its parent
 * frees the current one. clearPools empties the libGDX pool kept for this actor class.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.Skeleton;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.spine.SkeletonPool;

public class PooledSkeletonActor extends SkeletonActor {
	public static void clearPools() {
		Pools.get(PooledSkeletonActor.class).clear();
	}

	private SkeletonPool.PooledSkeleton pooledSkeleton;

	public PooledSkeletonActor() {
		super();
	}

	@Override
	public PooledSkeletonActor setSkeleton(Skeleton skeleton) {
		// Rejects plain skeletons so that every skeleton this actor holds can be handed back to
		// its pool.
		throw new UnsupportedOperationException("only pooled skeletons are supported by this type");
	}

	public PooledSkeletonActor setSkeleton(SkeletonPool.PooledSkeleton pooledSkeleton) {
		super.setSkeleton(pooledSkeleton);

		// Frees the old skeleton only if it differs from the new one, so setting the same skeleton
		// again does not return it to the pool while it is still in use.
		if (this.pooledSkeleton != null && this.pooledSkeleton != pooledSkeleton)
			this.pooledSkeleton.free();

		this.pooledSkeleton = pooledSkeleton;

		return this;
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);

		// Runs when the actor is removed (parent set to null); the field is cleared so a later
		// removal or replacement cannot free the same skeleton twice.
		if (parent == null && pooledSkeleton != null) {
			pooledSkeleton.free();
			pooledSkeleton = null;
		}
	}
}
