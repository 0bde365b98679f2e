package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.pelmenex.x.graphics.XTextureRegion;

/**
 * Draws its region stretched over its size, tinted with its colour. Without a region it draws a
 * plain block of its colour and size.
 */
public class SpriteActor extends XActor {

	private static Texture blockTexture;
	private static Application blockTextureApp;

	/**
	 * One white pixel shared by every block, made again for a new application.
	 */
	private static Texture getBlockTexture() {
		if (blockTextureApp != Gdx.app) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			// Managed, so it is rebuilt from the kept pixmap when the GL context is lost.
			blockTexture = new Texture(new PixmapTextureData(pixmap, null, false, false, true));
			blockTextureApp = Gdx.app;
		}
		return blockTexture;
	}

	private XTextureRegion region;
	private float sizeScale = 1;

	public SpriteActor() {
	}

	public SpriteActor(XTextureRegion region) {
		setRegion(region);
	}

	/**
	 * Sizes the actor to the region's preferred size times the size scale. A null region keeps the
	 * size and makes the actor a plain block.
	 */
	public void setRegion(XTextureRegion region) {
		this.region = region;
		updateSize();
	}

	public XTextureRegion getRegion() {
		return region;
	}

	/**
	 * Multiplies the region's preferred size, now and for later regions.
	 */
	public void setSizeScale(float sizeScale) {
		this.sizeScale = sizeScale;
		updateSize();
	}

	private void updateSize() {
		if (region != null)
			setSize(region.getPrefWidth() * sizeScale, region.getPrefHeight() * sizeScale);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (region != null)
			region.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		else
			batch.draw(getBlockTexture(), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation(), 0, 0, 1, 1, false, false);
	}
}
