package com.pelmenex.x.app;

/**
 * Follows the app through pause, resume and dispose.
 */
public interface XAppLifecycleListener {
	void pause(XApp context);

	void resume(XApp context);

	void dispose(XApp context);
}
