package com.pelmenex.x.atlases;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Shader programs by name.
 */
public class ShaderAtlas extends Atlas<ShaderProgram> {
	/**
	 * capacity is the number of entries expected.
	 */
	public ShaderAtlas(int capacity) {
		super(capacity);
	}
}
