package com.pelmenex.x.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Atlas region that remembers the size it had before packing stripped its whitespace, and a
 * scale for its preferred size.
 */
public class XTextureRegion extends TextureRegion {

	private final String name;
	private final int originalWidth;
	private final int originalHeight;
	private final float offsetX;
	private final float offsetY;
	private final boolean rotate;
	private float scale = 1;
	private boolean usesIntMetrics;

	public XTextureRegion(TextureAtlas.AtlasRegion region) {
		super(region);
		name = region.name;
		originalWidth = region.originalWidth;
		originalHeight = region.originalHeight;
		offsetX = region.offsetX;
		offsetY = region.offsetY;
		rotate = region.rotate;
	}

	/**
	 * The name of the region in its atlas.
	 */
	public String getName() {
		return name;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Rounds the preferred size to whole pixels.
	 */
	public void setUsesIntMetrics(boolean usesIntMetrics) {
		this.usesIntMetrics = usesIntMetrics;
	}

	/**
	 * Original (unpacked) width times the scale.
	 */
	public float getPrefWidth() {
		float width = originalWidth * scale;
		return usesIntMetrics ? Math.round(width) : width;
	}

	public float getPrefHeight() {
		float height = originalHeight * scale;
		return usesIntMetrics ? Math.round(height) : height;
	}

	/**
	 * Draws the region so that its original size fills width and height, the stripped whitespace
	 * left empty. Origin, scale and rotation are those of an actor drawn at x, y.
	 */
	public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		float sx = width / originalWidth;
		float sy = height / originalHeight;
		float ox = offsetX * sx;
		float oy = offsetY * sy;
		// A region packed rotated keeps its texture size turned; it is drawn turned back.
		if (rotate)
			batch.draw(this, x + ox, y + oy, originX - ox, originY - oy, getRegionHeight() * sx, getRegionWidth() * sy,
					scaleX, scaleY, rotation, true);
		else
			batch.draw(this, x + ox, y + oy, originX - ox, originY - oy, getRegionWidth() * sx, getRegionHeight() * sy,
					scaleX, scaleY, rotation);
	}
}
