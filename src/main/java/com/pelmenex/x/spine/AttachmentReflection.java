package com.pelmenex.x.spine;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Copies where a region attachment is drawn onto an actor, in the skeleton's world coordinates.
 */
public final class AttachmentReflection {
	public static final AttachmentReflection INSTANCE = new AttachmentReflection();

	private final Vector2 tmp = new Vector2();

	private AttachmentReflection() {
	}

	/**
	 * Centres the actor on the attachment and gives it the attachment's world rotation and scale,
	 * turning about its centre. Uses the bones' last world transform. Returns the actor.
	 */
	public Actor reflect(Skeleton skeleton, Slot slot, RegionAttachment attachment, Actor actor) {
		Bone bone = slot.getBone();

		bone.localToWorld(tmp.set(attachment.getX(), attachment.getY()));

		actor.setOrigin(Align.center);
		actor.setPosition(tmp.x, tmp.y, Align.center);
		// The attachment's x axis in world space; Bone.localToWorldRotation takes a rotation in the
		// parent bone's space, not the attachment's.
		float cos = MathUtils.cosDeg(attachment.getRotation());
		float sin = MathUtils.sinDeg(attachment.getRotation());
		actor.setRotation(MathUtils.atan2(cos * bone.getC() + sin * bone.getD(), cos * bone.getA() + sin * bone.getB())
				* MathUtils.radDeg);
		actor.setScale(bone.getWorldScaleX() * attachment.getScaleX(), bone.getWorldScaleY() * attachment.getScaleY());

		return actor;
	}
}
