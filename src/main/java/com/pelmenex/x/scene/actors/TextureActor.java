package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelmenex.x.graphics.XTextureRegion;

/**
 * Draws its region stretched over its size, tinted with its colour; nothing without a region.
 */
public class TextureActor extends XActor {

	private XTextureRegion region;

	/**
	 * Sizes the actor to the region's preferred size; a null region keeps the size.
	 */
	public void setRegion(XTextureRegion region) {
		this.region = region;
		if (region != null)
			setSize(region.getPrefWidth(), region.getPrefHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null)
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		region.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
