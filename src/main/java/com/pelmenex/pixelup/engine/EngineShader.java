/*
 * Holds a shader program and its cached intensity uniform location, uploading the intensity
 * between begin and end. apply always uploads; flush uploads only when construction or
 * setIntensity marked a change, then clears the flag.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class EngineShader {

	private final ShaderProgram shaderProgram;
	private final int intensityLocation;
	
	private float intensity;
	
	private boolean changed;
	
	public EngineShader(ShaderProgram shaderProgram) {
		this.shaderProgram = shaderProgram;
		
		intensityLocation = shaderProgram.getUniformLocation("intensity");
		changed = true;
	}
	
	public ShaderProgram getShaderProgram() {
		return shaderProgram;
	}
	
	public void setIntensity(float intensity) {
		this.intensity = intensity;
		changed = true;
	}
	
	public float getIntensity() {
		return intensity;
	}
	
	public void flush() {
		if (changed) {
			apply();
			changed = false;
		}
	}
	
	public void apply() {
		final ShaderProgram shader = shaderProgram;
		shader.begin();
		shader.setUniformf(intensityLocation, intensity);
		shader.end();
	}
}
