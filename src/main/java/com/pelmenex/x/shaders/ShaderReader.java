package com.pelmenex.x.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Compiles shader programs from a vertex and a fragment source file.
 */
public class ShaderReader {
	private boolean printWarnings;

	/**
	 * When set, a program that compiles with a non-empty log has that log printed.
	 */
	public void setPrintWarnings(boolean printWarnings) {
		this.printWarnings = printWarnings;
	}

	/**
	 * Throws, with the compile log, when the program does not compile.
	 */
	public ShaderProgram read(FileHandle vertex, FileHandle fragment) {
		ShaderProgram program = new ShaderProgram(vertex, fragment);
		String log = program.getLog();

		if (!program.isCompiled()) {
			program.dispose();
			throw new GdxRuntimeException("Shader " + vertex.path() + " / " + fragment.path() + " did not compile: " + log);
		}

		if (printWarnings && log != null && log.length() > 0)
			Gdx.app.log("ShaderReader", vertex.path() + " / " + fragment.path() + ": " + log);

		return program;
	}
}
