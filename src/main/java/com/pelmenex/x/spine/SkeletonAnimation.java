package com.pelmenex.x.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixBlend;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Skeleton;
import com.pelmenex.x.playback.Playback;

/**
 * Plays one animation on a skeleton at the position of a playback. The animation does not loop:
 * past its end the skeleton keeps the last pose.
 */
public class SkeletonAnimation {
	private Playback playback;
	private Animation animation;

	public void setPlayback(Playback playback) {
		this.playback = playback;
	}

	/**
	 * Null stops posing the skeleton.
	 */
	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	/**
	 * Poses the skeleton at the playback position, then moves the position on by delta.
	 */
	public void play(float delta, Skeleton skeleton) {
		if (animation == null)
			return;

		float time = playback.getPosition();

		animation.apply(skeleton, time, time, false, null, 1f, MixBlend.setup, MixDirection.in);

		playback.advance(delta);
	}
}
