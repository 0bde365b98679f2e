package com.pelmenex.pixelup.engine;

/**
 * Holds at most one active temporal mode at a time.
 */
public final class TemporalModeController {
	
	private final Engine engine;
	private TemporalMode activeTemporalMode;
	
	public TemporalModeController(Engine engine){
		this.engine = engine;
	}
	
	public void setTemporalMode(TemporalMode temporalMode){
		if(activeTemporalMode != null){
			throw new IllegalStateException("temporal mode is already active");
		}
		activeTemporalMode = temporalMode;
		// The engine must be set before apply(), which may use it.
		temporalMode.setEngine(engine);
		temporalMode.apply();
	}
	
	public void update(float delta){
		// The mode's own update advances it by delta once per call here. The mode ends when the
		// remaining time reaches zero or less.
		if(activeTemporalMode != null && activeTemporalMode.update(delta) <= 0F){
			activeTemporalMode.remove();
			activeTemporalMode.setEngine(null);
			activeTemporalMode = null;
		}
	}
	
	/**
	 * Ends the active mode early without waiting for its duration.
	 */
	public void removeTemporalModes(){
		if(activeTemporalMode != null){
			activeTemporalMode.remove();
			activeTemporalMode = null;
		}
	}
	
	public boolean hasActiveTemporalMode(){
		return activeTemporalMode != null;
	}
	
	public void reuse(){
		if(activeTemporalMode != null){
			activeTemporalMode.remove();
			activeTemporalMode = null;
		}
	}
}
