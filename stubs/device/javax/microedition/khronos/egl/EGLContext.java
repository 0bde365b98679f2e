/*
 * Stand-in for javax.microedition.khronos.egl.EGLContext of android-all. The real class builds its EGL from
 * com.google.android.gles_jni.EGLImpl, which loads native code. Here getEGL() hands out a small EGL10 for the
 * Android device under Robolectric: one display, one RGBA8888 config with a 16-bit depth buffer, one context and
 * window surfaces that accept every call. Robolectric never instruments javax.*, so this class sits in the test
 * sources, ahead of android-all on the test class path.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = new DeviceEgl();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	/** The device's EGL: answers as a GPU that offers one config and keeps the last context made current. */
	private static final class DeviceEgl implements EGL10 {
		private final EGLDisplay display = new EGLDisplay() {
		};
		private final EGLConfig config = new EGLConfig() {
		};
		private final EGLContext context = new EGLContext() {
			@Override
			public GL getGL() {
				// This context gives a null GL, where Android's EGL context gives a GL object.
				return null;
			}
		};
		private EGLContext current;
		private EGLSurface currentSurface;

		@Override
		public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
			// attrib_list is ignored and one config is always reported, where real EGL reports
			// only the configs that match the attributes, which may be none.
			if (configs != null && config_size > 0) configs[0] = config;
			if (num_config != null) num_config[0] = 1;
			return true;
		}

		@Override
		public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
			return true;
		}

		@Override
		public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
			return context;
		}

		@Override
		public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
			return new EGLSurface() {
			};
		}

		@Override
		public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
			return new EGLSurface() {
			};
		}

		@Override
		public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
			return new EGLSurface() {
			};
		}

		@Override
		public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
			if (current == context) current = null;
			return true;
		}

		@Override
		public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
			if (currentSurface == surface) currentSurface = null;
			return true;
		}

		@Override
		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			switch (attribute) {
			case EGL_RED_SIZE:
			case EGL_GREEN_SIZE:
			case EGL_BLUE_SIZE:
			case EGL_ALPHA_SIZE:
				value[0] = 8;
				return true;
			case EGL_BUFFER_SIZE:
				value[0] = 32;
				return true;
			case EGL_DEPTH_SIZE:
				value[0] = 16;
				return true;
			case EGL_RENDERABLE_TYPE:
				value[0] = 4; // EGL_OPENGL_ES2_BIT
				return true;
			case EGL_SURFACE_TYPE:
				value[0] = EGL_WINDOW_BIT | EGL_PBUFFER_BIT;
				return true;
			// An unknown attribute reads 0 and the call succeeds, where real EGL returns false and
			// sets EGL_BAD_ATTRIBUTE.
			default:
				value[0] = 0;
				return true;
			}
		}

		@Override
		public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
			return eglChooseConfig(display, null, configs, config_size, num_config);
		}

		@Override
		public EGLContext eglGetCurrentContext() {
			// With no context current, or after the current one is destroyed, this still gives the
			// shared context, where real EGL gives EGL_NO_CONTEXT.
			return current != null ? current : context;
		}

		@Override
		public EGLDisplay eglGetCurrentDisplay() {
			return display;
		}

		@Override
		public EGLSurface eglGetCurrentSurface(int readdraw) {
			return currentSurface;
		}

		@Override
		public EGLDisplay eglGetDisplay(Object native_display) {
			return display;
		}

		@Override
		public int eglGetError() {
			return EGL_SUCCESS;
		}

		@Override
		public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
			if (major_minor != null && major_minor.length >= 2) {
				major_minor[0] = 1;
				major_minor[1] = 4;
			}
			return true;
		}

		@Override
		public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
			current = context;
			currentSurface = draw;
			return true;
		}

		@Override
		public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
			value[0] = 0;
			return true;
		}

		@Override
		public String eglQueryString(EGLDisplay display, int name) {
			switch (name) {
			case EGL_VENDOR:
				return "Robolectric device";
			case EGL_VERSION:
				return "1.4";
			default:
				return "";
			}
		}

		@Override
		public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
			value[0] = 0;
			return true;
		}

		@Override
		public boolean eglReleaseThread() {
			return true;
		}

		@Override
		public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
			return true;
		}

		@Override
		public boolean eglTerminate(EGLDisplay display) {
			return true;
		}

		@Override
		public boolean eglWaitGL() {
			return true;
		}

		@Override
		public boolean eglWaitNative(int engine, Object bindTarget) {
			return true;
		}
	}
}
