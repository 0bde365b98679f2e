/*
 * Keeps a position that is either set outright or moved forward by adding each delta; nothing
 * clamps it.
 */
package com.pelmenex.x.playback;

/**
 * A play position in seconds.
 */
public class Playback {
	private float position;

	public void setPosition(float position) {
		this.position = position;
	}

	public float getPosition() {
		return position;
	}

	public void advance(float delta) {
		position += delta;
	}
}
