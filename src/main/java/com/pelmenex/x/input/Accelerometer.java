package com.pelmenex.x.input;

import com.badlogic.gdx.Gdx;

/**
 * Device tilt. getX() is the x acceleration as a fraction of gravity, about -1 to 1: negative when
 * the right edge of a portrait device is lowered, 0.5 at a tilt of 30 degrees.
 */
public class Accelerometer {
	/** Standard gravity in m/s², what the sensor reads with the device on its edge. */
	public static final float GRAVITY = 9.80665f;

	public float getX() {
		return Gdx.input.getAccelerometerX() / GRAVITY;
	}
}
