package com.pelmenex.pixelup.engine;

/**
 * Timed effect. The controller sets the engine before apply(), so engine is only usable while the
 * mode is active.
 */
public abstract class TemporalMode {
	protected Engine engine;
	
	/**
	 * Applies the effect to the engine
	 */
	public abstract void apply();
	
	/**
	 * updates the temporal mode
	 * @return the remaining duration
	 */
	public abstract float update(float delta);
	
	/**
	 * removes the effect from the engine
	 */
	public abstract void remove();
	
	/**
	 * if the game should not continue or can continue while this effect is active
	 */
	public abstract boolean isBlocking();
	
	protected void setEngine(Engine engine){
		this.engine = engine;
	}
	
	public Engine getEngine(){
		return engine;
	}
}
