/*
 * Stands in for the GPU behind android.opengl.GLES20: a Robolectric shadow that extends Robolectric's ShadowGLES20
 * (which already hands out texture, framebuffer, shader and program ids). Shaders compile and programs link
 * (glGetShaderiv/glGetProgramiv answer success in the IntBuffer forms libGDX calls, with no active attributes or
 * uniforms to list), buffers and renderbuffers get ids, info logs are empty and glGetString names an OpenGL ES 2.0
 * device, and the last clear colour is kept so the printed screen can name the background. Every other GL call does
 * nothing. Registered for every Robolectric test in src/test/resources/robolectric.properties (shadows=...).
 */
package com.belbevan.sexybikinijump.device;

import java.nio.IntBuffer;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20 {
	private static int nextId = 1000;
	private static float[] clearColor;

	/** The colour of the last glClearColor, or null before the first. */
	static float[] getClearColor() {
		return clearColor;
	}

	@Resetter
	public static void reset() {
		clearColor = null;
	}

	@Implementation
	protected static void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new float[] {red, green, blue, alpha};
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_DELETE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected static String glGetString(int name) {
		switch (name) {
		case GLES20.GL_VERSION:
			return Frames.GL_VERSION;
		case GLES20.GL_VENDOR:
			return Frames.GL_VENDOR;
		case GLES20.GL_RENDERER:
			return Frames.GL_RENDERER;
		default:
			return "";
		}
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures) {
		fill(n, textures);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		fill(n, buffers, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		fill(n, buffers);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, IntBuffer framebuffers) {
		fill(n, framebuffers);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] renderbuffers, int offset) {
		fill(n, renderbuffers, offset);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
		fill(n, renderbuffers);
	}

	private static void fill(int n, int[] ids, int offset) {
		for (int i = 0; i < n; i++) ids[offset + i] = nextId++;
	}

	private static void fill(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) ids.put(ids.position() + i, nextId++);
	}
}
