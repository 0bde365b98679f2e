/*
 * A pooled sprite that rides on a Platform as its extra and, when taken, starts a TemporalMode and
 * plays a sound. setData copies the look, mode and sound from a shared PowerUpData. activate
 * passes the mode to the TemporalModeController, which throws IllegalStateException if another
 * mode is still active. Detaching from the scene graph notifies the RemovalListener, and reset
 * clears the per-use state before the pool hands the object out again.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.audio.SoundEffect;
import com.pelmenex.x.graphics.XTextureRegion;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XActor;

public final class PowerUp extends SpriteActor implements Pool.Poolable, Platform.Extra {
	
	private final TemporalModeController temporalModeController;

	private Platform platform;
	private TemporalMode temporalMode;
	private SoundEffect takeSound;
	
	private RemovalListener removalListener;
	
	private PowerUpData dataSource;
	
	public PowerUp(TemporalModeController temporalModeController) {
		this.temporalModeController = temporalModeController;
	}
	
	public void setRemovalListener(RemovalListener removalListener){
		this.removalListener = removalListener;
	}
	
	public RemovalListener getRemovalListener(){
		return removalListener;
	}
	
	public void setData(PowerUpData data) {
		this.dataSource = data;
		setRegion(data.getAppearance());
		setTemporalMode(data.getTemporalMode());
		setTakeSound(data.getTakeSound());
	}
	
	public PowerUpData getDataSource(){
		return dataSource;
	}

	public void setTemporalMode(TemporalMode temporalMode) {
		this.temporalMode = temporalMode;
	}

	public TemporalMode getTemporalMode() {
		return temporalMode;
	}
	
	public void setTakeSound(SoundEffect takeSound){
		this.takeSound = takeSound;
	}

	public SoundEffect getTakeSound() {
		return takeSound;
	}

	/**
	 * Requires setData or setTakeSound first, because takeSound is dereferenced here and reset
	 * leaves it null.
	 */
	public void activate() {
		temporalModeController.setTemporalMode(temporalMode);
		takeSound.play();
	}

	@Override
	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	@Override
	public Platform getPlatform() {
		return platform;
	}
	
	@Override
	public XActor getActor(){
		return this;
	}
	
	/**
	 * Only a detach (null parent) reaches the listener. The super call runs first, so the actor
	 * already has no parent when onRemoval runs.
	 */
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent == null && removalListener != null){
			removalListener.onRemoval(this);
		}
	}
	
	@Override
	public void reset() {
		takeSound = null;
		clearActions();
		removalListener = null;
		temporalMode = null;
		setRegion(null);
		platform = null;
	}
	
	public static interface RemovalListener {
		void onRemoval(PowerUp powerUp);
	}
	
	public static final class PowerUpData {
		private final TemporalMode temporalMode;
		private final XTextureRegion appearance;
		private final SoundEffect takeSound;
		
		public PowerUpData(XTextureRegion appearance, TemporalMode temporalMode, SoundEffect takeSound){
			this.temporalMode = temporalMode;
			this.appearance = appearance;
			this.takeSound = takeSound;
		}
		
		public TemporalMode getTemporalMode(){
			return temporalMode;
		}
		
		public XTextureRegion getAppearance(){
			return appearance;
		}
		
		public SoundEffect getTakeSound(){
			return takeSound;
		}
	}
}
