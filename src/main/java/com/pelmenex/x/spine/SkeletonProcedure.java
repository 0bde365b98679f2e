package com.pelmenex.x.spine;

import com.esotericsoftware.spine.Skeleton;
import com.pelmenex.x.scene.actors.SkeletonActor;

/**
 * Extra per-frame work a SkeletonActor runs on its skeleton after the animation.
 */
public interface SkeletonProcedure {
	/**
	 * Attaches to the actor, or detaches when actor is null.
	 */
	void integrate(SkeletonActor actor);

	/**
	 * Starts working on the skeleton.
	 */
	void install(Skeleton skeleton);

	/**
	 * Stops working on the skeleton it was installed on.
	 */
	void uninstall();

	void apply(float delta, SkeletonActor actor, Skeleton skeleton);
}
