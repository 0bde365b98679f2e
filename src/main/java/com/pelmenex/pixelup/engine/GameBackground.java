/*
 * Full-screen background built from two stacked sprites that slide down as scroll grows, so one
 * region hands over to the next. Scroll is capped at the group's height, and every scroll change
 * or resize recomputes which regions show and where. Drawing turns blending off for the children
 * and back on afterwards.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XGroup;

public final class GameBackground extends XGroup {

	private final SpriteActor topBackground = new SpriteActor();
	private final SpriteActor bottomBackground = new SpriteActor();
	
	private final XTextureRegion[] backgroundRegions;
	
	private float scroll;
	
	public GameBackground(XTextureRegion[] backgroundRegions) {
		this.backgroundRegions = backgroundRegions;
		
		setTransform(false);
		setTouchable(Touchable.disabled);
		
		addActor(topBackground);
		addActor(bottomBackground);
	}
	
	public void reuse() {
		scroll = 0f;
	}
	
	public void setScroll(float scroll) {
		this.scroll = scroll;
		
		if (scroll > getHeight()) {
			this.scroll = getHeight();
		}
		
		updateActorPositions(getWidth(), getHeight());
	}
	
	public float getScroll() {
		return scroll;
	}
	
	public void scroll(float amount) {
		scroll += amount;
		
		if (scroll > getHeight()) {
			scroll = getHeight();
		}
		
		updateActorPositions(getWidth(), getHeight());
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);

		topBackground.setSize(width, height);
		bottomBackground.setSize(width, height);
		
		updateActorPositions(getWidth(), getHeight());
	}
	
	private void updateActorPositions(float width, float height) {
		// Example with height 100 and scroll 40: remainder 40, bottom index 0, top index 1, so the
		// bottom sprite sits at y -40 and the top at y 60; at scroll 0 the remainder is zero and
		// only the bottom sprite shows.
		final float remainer = scroll % height;
		
		int bottomIndex = (int) (scroll / height);
		int topIndex = bottomIndex + 1;
		
		// max evaluates to 0, so count equals the array length and every index past 0 is taken
		// modulo the length; with 2 regions, bottom index 1 stays 1 and the top index becomes 0.
		final int max = backgroundRegions.length - backgroundRegions.length;
		final int count = backgroundRegions.length - max;
		
		// Past the last region, cycle through the repeated ones.
		if (bottomIndex > max) {
			final int startCount = bottomIndex - max;
			bottomIndex = max + startCount % count;
			topIndex = max + (startCount + 1) % count;
		}
		
		if (remainer == 0) {
			topBackground.setVisible(false);
			
			bottomBackground.setRegion(backgroundRegions[bottomIndex]);
			bottomBackground.setY(0f);
			bottomBackground.setSize(width, height);
		} else {
			topBackground.setVisible(true);
			
			topBackground.setY(height - remainer);
			
			bottomBackground.setY(-remainer);
			
			bottomBackground.setRegion(backgroundRegions[bottomIndex]);
			bottomBackground.setSize(width, height);

			topBackground.setRegion(backgroundRegions[topIndex]);
			topBackground.setSize(width, height);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.disableBlending();
		super.draw(batch, parentAlpha);
		batch.enableBlending();
	}
}
