package com.pelmenex.x.spine;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * The box around a skeleton's region attachments. The displacement is where the skeleton sits
 * inside the box: drawing it at a box's corner plus the displacement puts the box there.
 */
public class SkeletonBoundingBox {
	private final float[] vertices = new float[8];

	private float displacementX;
	private float displacementY;
	private float width;
	private float height;

	/**
	 * With updateVertices the bones' world transform is computed first; otherwise the last one is
	 * used. A skeleton showing no region attachment gives an empty box.
	 */
	public void scan(Skeleton skeleton, boolean updateVertices) {
		if (updateVertices)
			skeleton.updateWorldTransform();

		float minX = Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;
		boolean found = false;

		Array<Slot> slots = skeleton.getDrawOrder();

		for (int i = 0, n = slots.size; i < n; i++) {
			Slot slot = slots.get(i);
			Attachment attachment = slot.getAttachment();

			if (!(attachment instanceof RegionAttachment))
				continue;

			((RegionAttachment) attachment).computeWorldVertices(slot.getBone(), vertices, 0, 2);
			found = true;

			for (int v = 0; v < 8; v += 2) {
				minX = Math.min(minX, vertices[v]);
				minY = Math.min(minY, vertices[v + 1]);
				maxX = Math.max(maxX, vertices[v]);
				maxY = Math.max(maxY, vertices[v + 1]);
			}
		}

		if (!found) {
			displacementX = displacementY = width = height = 0;
			return;
		}

		displacementX = skeleton.getX() - minX;
		displacementY = skeleton.getY() - minY;
		width = maxX - minX;
		height = maxY - minY;
	}

	public float getDisplacementX() {
		return displacementX;
	}

	public float getDisplacementY() {
		return displacementY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
