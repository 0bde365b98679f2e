package com.pelmenex.x.graphics;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Makes XTextureRegions from the regions of an atlas, each with the fetcher's scale unless given
 * one.
 */
public class XTextureRegionFetcher {

	private TextureAtlas atlas;
	private float scale = 1;

	public void setAtlas(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public XTextureRegion fetch(String name) {
		return fetch(name, scale);
	}

	public XTextureRegion fetch(String name, float scale) {
		XTextureRegion region = new XTextureRegion(atlas.findRegion(name));
		region.setScale(scale);
		return region;
	}
}
