/*
 * Stands in for the GL thread of android.opengl.GLSurfaceView and for the GL10 it hands to the renderer. Under
 * Robolectric the GLSurfaceView never gets a surface, so its thread never calls the renderer. Frames does that part:
 * onSurfaceCreated(gl, null) and onSurfaceChanged(gl, width, height) when the surface appears, then onDrawFrame(gl)
 * once a frame, on AndroidGraphics, the renderer libGDX installs. Each frame is FRAME_MS long for libGDX as well:
 * the renderer's last frame time is set back by that much before the frame, so Gdx.graphics.getDeltaTime() is the
 * frame length. The GL10 answers glGetString like an OpenGL ES 2.0 device and does nothing else.
 */
package com.belbevan.sexybikinijump.device;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGraphics;

final class Frames {
	static final String GL_VERSION = "OpenGL ES 2.0";
	static final String GL_VENDOR = "Robolectric";
	static final String GL_RENDERER = "Robolectric device (no GPU)";
	/** Length of one frame, in milliseconds of the Robolectric clock and of libGDX's delta time. */
	static final int FRAME_MS = 16;

	private final AndroidGraphics graphics;
	private final GL10 gl;
	private final Field lastFrameTime;
	private long frameCount;

	Frames(AndroidGraphics graphics) {
		this.graphics = graphics;
		this.gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			switch (method.getName()) {
			case "glGetString":
				return string((Integer)args[0]);
			case "glGetError":
				return GL10.GL_NO_ERROR;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "GL10 (" + GL_RENDERER + ")";
			default:
				return null;
			}
		});
		try {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String string(int name) {
		switch (name) {
		case GL10.GL_VERSION:
			return GL_VERSION;
		case GL10.GL_VENDOR:
			return GL_VENDOR;
		case GL10.GL_RENDERER:
			return GL_RENDERER;
		default:
			return "";
		}
	}

	/** The surface appears: a new EGL context, then the surface size (this is where libGDX calls create()). */
	void surfaceCreated(int width, int height) {
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, width, height);
	}

	/** The surface comes back after the activity was stopped: the context is kept, the size is given again. */
	void surfaceChanged(int width, int height) {
		graphics.onSurfaceChanged(gl, width, height);
	}

	/** Draws one frame of FRAME_MS. */
	void draw() {
		try {
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_MS * 1000000L);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
		frameCount++;
	}

	long getFrameCount() {
		return frameCount;
	}
}
