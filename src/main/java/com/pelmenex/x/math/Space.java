package com.pelmenex.x.math;

import com.badlogic.gdx.Gdx;

/**
 * Screen-relative spacing. A space is a tenth of the smaller screen side and a decispace a tenth
 * of that, so decispace(1) is 4.8 px on a 480x800 screen.
 */
public class Space {
	public float decispace(float count) {
		return Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) / 100f * count;
	}

	public float decispace() {
		return decispace(1f);
	}
}
