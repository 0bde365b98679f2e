package com.pelmenex.x.spine;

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
		actor.setRotation(bone.localToWorldRotation(attachment.getRotation()));
		actor.setScale(bone.getWorldScaleX() * attachment.getScaleX(), bone.getWorldScaleY() * attachment.getScaleY());

		return actor;
	}
}
