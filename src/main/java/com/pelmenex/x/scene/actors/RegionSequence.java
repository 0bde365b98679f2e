package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.graphics.XTextureRegion;

/**
 * A row of regions drawn left to right with a space between them, such as the digits of a number
 * followed by icons. update() sizes the actor to the row; the space indicator's height is the
 * least height, so an empty or lower row keeps the same height.
 */
public class RegionSequence extends XActor {

	private final Array<XTextureRegion> regions = new Array<>();
	private XTextureRegion[] numberRegions;
	private XTextureRegion spaceIndicator;
	private float space;
	private float sequenceAlignY;
	private float defaultAlign;
	private float rowHeight;

	/**
	 * Index d holds the region of digit d.
	 */
	public void setNumberRegions(XTextureRegion[] numberRegions) {
		this.numberRegions = numberRegions;
	}

	public void setSpaceIndicator(XTextureRegion spaceIndicator) {
		this.spaceIndicator = spaceIndicator;
	}

	/**
	 * Gap between two regions.
	 */
	public void setSpace(float space) {
		this.space = space;
	}

	/**
	 * Where the row sits within the actor's height when it is lower: 0 bottom, 0.5 middle, 1 top.
	 */
	public void setSequenceAlignY(float sequenceAlignY) {
		this.sequenceAlignY = sequenceAlignY;
	}

	/**
	 * Where each region sits within the row's height: 0 bottom, 0.5 middle, 1 top.
	 */
	public void setDefaultAlign(float defaultAlign) {
		this.defaultAlign = defaultAlign;
	}

	/**
	 * Replaces the regions with the digits of the number (of its absolute value).
	 */
	public void setNumber(int number) {
		regions.clear();
		int value = Math.abs(number);
		do {
			regions.insert(0, numberRegions[value % 10]);
			value /= 10;
		} while (value > 0);
	}

	public void addRegion(XTextureRegion region) {
		regions.add(region);
	}

	public void clearRegions() {
		regions.clear();
	}

	/**
	 * Sizes the actor to the row: the widths plus the gaps, and the tallest region or the space
	 * indicator, whichever is higher.
	 */
	public void update() {
		float width = 0;
		rowHeight = 0;
		for (int i = 0, n = regions.size; i < n; i++) {
			XTextureRegion region = regions.get(i);
			width += region.getPrefWidth();
			rowHeight = Math.max(rowHeight, region.getPrefHeight());
		}
		if (regions.size > 1)
			width += space * (regions.size - 1);
		float height = rowHeight;
		if (spaceIndicator != null)
			height = Math.max(height, spaceIndicator.getPrefHeight());
		setSize(width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float rowY = (getHeight() - rowHeight) * sequenceAlignY;
		float x = 0;
		for (int i = 0, n = regions.size; i < n; i++) {
			XTextureRegion region = regions.get(i);
			float width = region.getPrefWidth();
			float height = region.getPrefHeight();
			float y = rowY + (rowHeight - height) * defaultAlign;
			region.draw(batch, getX() + x, getY() + y, getOriginX() - x, getOriginY() - y, width, height, getScaleX(),
					getScaleY(), getRotation());
			x += width + space;
		}
	}
}
