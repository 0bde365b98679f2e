/*
 * A touchable group showing an audio label sprite with an on/off icon to its right. A touch
 * toggles the music stream and shows the state that toggle returns, while the public
 * updateAppearance() reads the stored flag from the app state instead. The icon starts on the off
 * region, so callers need updateAppearance() to show an enabled state.
 */
package com.pelmenex.pixelup.content.elements;

import com.pelmenex.pixelup.AppState;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XGroup;

public final class AudioButton extends XGroup {
	
	private final XTextureRegion onRegion;
	private final XTextureRegion offRegion;
	
	private final SpriteActor audioText;
	private final SpriteActor state;
	
	private final AppState appState;

	public AudioButton(final Shared shared) {
		final GameAssets.Regions regions = shared.getGameAssets().getRegions();

		onRegion = regions.getAudioOnIcon();
		offRegion = regions.getAudioOffIcon();
		
		audioText = new SpriteActor(regions.getAudioText());
		state = new SpriteActor(regions.getAudioOffIcon());
		
		setHeight(audioText.getHeight());
		setWidth(audioText.getWidth() + state.getWidth());
		
		state.setX(audioText.getRight());
		
		appState = shared.getAppState();
		
		addListener(new TouchListener(shared.getGameAssets().getData().getButtonTouchDecoration()) {
			
			@Override
			public void touched() {
				// The value returned by toggle() becomes the new enabled flag, so the icon follows
				// the stream rather than the app state.
				updateAppearance(shared.getEssentials().getMusicStream().toggle());
			}
		});
		
		addActor(audioText);
		addActor(state);
	}
	
	private void updateAppearance(boolean audioEnabled) {
		if (audioEnabled) {
			state.setRegion(onRegion);
		} else {
			state.setRegion(offRegion);
		}
	}
	
	public void updateAppearance() {
		updateAppearance(appState.isAudioEnabled());
	}
	
	/**
	 * Both sprites are scaled, then the bounds and icon offset are recomputed as in the
	 * constructor, because the label's right edge moves with the scale.
	 */
	public void setSizeScale(float scale) {
		audioText.setSizeScale(scale);
		state.setSizeScale(scale);
		
		setWidth(audioText.getWidth() + state.getWidth());
		setHeight(audioText.getHeight());
		
		state.setX(audioText.getRight());
	}
	
}
