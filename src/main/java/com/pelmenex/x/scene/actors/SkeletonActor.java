/*
 * Runs a Spine skeleton as a scene2d actor. Each act runs the actor's actions, then plays the
 * optional SkeletonAnimation, then applies the optional SkeletonProcedure. draw places the
 * skeleton at the actor position plus a displacement, tints it with the actor color and hands it
 * to the SkeletonRenderer. A procedure is attached to the actor through integrate and to the
 * current skeleton through install, and it is uninstalled whenever the skeleton or the procedure
 * is replaced, so setSkeleton and setProcedure can be called in either order. updateSize takes the
 * actor size and the displacement from a SkeletonBoundingBox scan.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.pelmenex.x.spine.AttachmentReflection;
import com.pelmenex.x.spine.SkeletonAnimation;
import com.pelmenex.x.spine.SkeletonBoundingBox;
import com.pelmenex.x.spine.SkeletonProcedure;

public class SkeletonActor extends XActor {
	private SkeletonRenderer renderer;
	private Skeleton skeleton;
	private SkeletonAnimation animation;

	private SkeletonProcedure procedure;

	private SkeletonBoundingBox boundingBox;

	/**
	 * Offset added to the actor position when the skeleton is drawn; set by updateSize or by the
	 * setters.
	 */
	private float displacementX;
	private float displacementY;

	public SkeletonActor() {
		this(null, null);
	}

	public SkeletonActor(SkeletonRenderer renderer) {
		this(renderer, null, null);
	}

	public SkeletonActor(SkeletonRenderer renderer, Skeleton skeleton) {
		this(renderer, skeleton, null);
	}

	public SkeletonActor(SkeletonRenderer renderer, Skeleton skeleton, SkeletonAnimation animation) {
		this.renderer = renderer;
		this.skeleton = skeleton;
		this.animation = animation;
	}

	/**
	 * The old procedure is uninstalled from the skeleton and detached from this actor before the
	 * new one is attached. The new one is installed only if a skeleton is present; otherwise
	 * setSkeleton installs it later.
	 */
	public SkeletonActor setProcedure(SkeletonProcedure procedure) {
		if (this.procedure != null) {
			this.procedure.uninstall();
			this.procedure.integrate(null);
		}

		this.procedure = procedure;

		if (procedure != null) {
			procedure.integrate(this);

			if (skeleton != null)
				procedure.install(skeleton);
		}

		return this;
	}

	public SkeletonProcedure getProcedure() {
		return procedure;
	}

	/**
	 * The procedure is uninstalled from the old skeleton before the swap and installed on the new
	 * one afterwards. The new skeleton is placed at the middle of the actor's box and its world
	 * transform computed before install, so its bones already have positions. Example: a 100x60
	 * actor puts the skeleton at (50, 30).
	 */
	public SkeletonActor setSkeleton(Skeleton skeleton) {
		if (this.skeleton != null && procedure != null)
			procedure.uninstall();

		this.skeleton = skeleton;

		if (skeleton != null) {
			skeleton.setX(getWidth() / 2);
			skeleton.setY(getHeight() / 2);

			skeleton.updateWorldTransform();
		}

		if (skeleton != null && procedure != null)
			procedure.install(skeleton);

		return this;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public SkeletonActor setRenderer(SkeletonRenderer renderer) {
		this.renderer = renderer;

		return this;
	}

	public SkeletonRenderer getRenderer() {
		return renderer;
	}

	public SkeletonActor setAnimation(SkeletonAnimation animation) {
		this.animation = animation;

		return this;
	}

	public SkeletonAnimation getAnimation() {
		return animation;
	}

	/**
	 * Runs only the actor's actions, leaving the skeleton's pose untouched for this frame.
	 */
	public void onlyAct(float delta) {
		super.act(delta);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The procedure runs after the animation, on the pose the animation has just produced for
		// this frame.
		if (skeleton != null) {
			if (animation != null)
				animation.play(delta, skeleton);

			if (procedure != null)
				procedure.apply(delta, this, skeleton);
		}
	}

	public SkeletonActor setToSetupPose() {
		if (skeleton != null)
			skeleton.setToSetupPose();

		return this;
	}

	public SkeletonActor setBoundingBox(SkeletonBoundingBox boundingBox) {
		this.boundingBox = boundingBox;

		return this;
	}

	public SkeletonBoundingBox getBoundingBox() {
		return boundingBox;
	}

	public SkeletonActor updateSize() {
		return updateSize(true);
	}

	/**
	 * updateVertices is passed to the scan. Without both a skeleton and a bounding box, nothing
	 * changes. A successful scan replaces any displacement set through the setters.
	 */
	public SkeletonActor updateSize(boolean updateVertices) {
		if (skeleton != null && boundingBox != null) {
			boundingBox.scan(skeleton, updateVertices);

			displacementX = boundingBox.getDisplacementX();
			displacementY = boundingBox.getDisplacementY();

			setSize(boundingBox.getWidth(), boundingBox.getHeight());
		}

		return this;
	}

	public Attachment getAttachment(String slotName, String attachmentName) {
		return (skeleton != null ? skeleton.getAttachment(slotName, attachmentName) : null);
	}

	/**
	 * Returns the attachment currently shown in the slot, not one looked up by name.
	 */
	public Attachment getSlotAttachment(String slotName) {
		return (skeleton != null ? skeleton.findSlot(slotName).getAttachment() : null);
	}

	/**
	 * Yields null unless the slot's current attachment is a RegionAttachment.
	 */
	public RegionAttachment getSlotRegionAttachment(String slotName) {
		Attachment attachment = getSlotAttachment(slotName);

		if (attachment != null && ClassReflection.isInstance(RegionAttachment.class, attachment))
			attachment = (RegionAttachment) attachment;
		else
			attachment = null;

		return (RegionAttachment) attachment;
	}

	public Slot getSlot(String name) {
		return (skeleton != null ? skeleton.findSlot(name) : null);
	}

	public Bone getBone(String name) {
		return (skeleton != null ? skeleton.findBone(name) : null);
	}

	public Bone getRootBone() {
		return (skeleton != null ? skeleton.getRootBone() : null);
	}

	/**
	 * Only a region attachment is reflected; in any other case resultHolder is returned exactly as
	 * it was passed.
	 */
	public Actor reflect(String slotName, Actor resultHolder) {
		if (skeleton != null) {
			Slot slot = getSlot(slotName);
			Attachment attachment = slot.getAttachment();

			if (ClassReflection.isInstance(RegionAttachment.class, attachment))
				resultHolder = AttachmentReflection.INSTANCE.reflect(skeleton, slot, (RegionAttachment) attachment,
						resultHolder);
		}

		return resultHolder;
	}

	public SkeletonActor updateWorldTransform() {
		if (skeleton != null)
			skeleton.updateWorldTransform();

		return this;
	}

	public SkeletonActor setDisplacementX(float displacementX) {
		this.displacementX = displacementX;

		return this;
	}

	public float getDisplacementX() {
		return displacementX;
	}

	public SkeletonActor setDisplacementY(float displacementY) {
		this.displacementY = displacementY;

		return this;
	}

	public float getDisplacementY() {
		return displacementY;
	}

	public SkeletonActor setDisplacement(float displacementX, float displacementY) {
		this.displacementX = displacementX;
		this.displacementY = displacementY;

		return this;
	}

	/**
	 * The skeleton is moved to the actor position plus displacement only while drawing, then
	 * restored, so its stored X/Y survive. Without a skeleton nothing is drawn.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (skeleton == null)
			return;

		float skeletonX = skeleton.getX();
		float skeletonY = skeleton.getY();

		skeleton.setX(getX() + displacementX);
		skeleton.setY(getY() + displacementY);

		// Recomputed so that the bones use the temporary draw position rather than the stored one.
		skeleton.updateWorldTransform();

		// The actor color is copied onto the skeleton and not restored. Alpha is multiplied by
		// parentAlpha: an actor alpha of 0.5 inside a parent alpha of 0.8 draws at 0.4.
		Color color = getColor();
		Color skelColor = skeleton.getColor();

		skelColor.r = color.r;
		skelColor.g = color.g;
		skelColor.b = color.b;
		skelColor.a = color.a * parentAlpha;

		// A SpriteBatch is passed as a Batch, while a PolygonSpriteBatch is cast to reach the
		// renderer's polygon overload. Any other Batch type draws nothing.
		if (batch instanceof SpriteBatch)
			renderer.draw(batch, skeleton);
		else if (batch instanceof PolygonSpriteBatch)
			renderer.draw((PolygonSpriteBatch) batch, skeleton);

		skeleton.setX(skeletonX);
		skeleton.setY(skeletonY);
	}
}
