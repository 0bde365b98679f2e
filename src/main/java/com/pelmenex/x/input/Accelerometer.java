package com.pelmenex.x.input;

import com.badlogic.gdx.Gdx;

/**
 * Device tilt. getX() is the raw x acceleration in m/s²: negative when the right edge of a
 * portrait device is lowered.
 */
public class Accelerometer {
	public float getX() {
		return Gdx.input.getAccelerometerX();
	}
}
