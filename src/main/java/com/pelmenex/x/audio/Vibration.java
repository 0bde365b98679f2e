package com.pelmenex.x.audio;

import com.badlogic.gdx.Gdx;

/**
 * A vibration of fixed length, felt only while its stream is enabled.
 */
public class Vibration {
	private final VibrationStream stream;
	private final int milliseconds;

	public Vibration(VibrationStream stream, int milliseconds) {
		this.stream = stream;
		this.milliseconds = milliseconds;
	}

	public void play() {
		if (stream.isEnabled())
			Gdx.input.vibrate(milliseconds);
	}
}
