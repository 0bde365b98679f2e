package com.pelmenex.x.app;

import com.badlogic.gdx.ApplicationListener;
import com.pelmenex.x.app.backend.Backend;

/**
 * The libGDX listener: builds the app in create(), once libGDX is ready, and forwards every
 * frame and lifecycle call to it.
 */
public class XAppHolder implements ApplicationListener {
	private final XApp.Builder<?> builder;
	private final Backend backend;
	private XApp<?> app;

	public XAppHolder(XApp.Builder<?> builder, Backend backend) {
		this.builder = builder;
		this.backend = backend;
	}

	@Override
	public void create() {
		app = builder.build(backend);
	}

	@Override
	public void resize(int width, int height) {
		app.resize(width, height);
	}

	@Override
	public void render() {
		app.update();
	}

	@Override
	public void pause() {
		app.pause();
	}

	@Override
	public void resume() {
		app.resume();
	}

	@Override
	public void dispose() {
		app.dispose();
	}
}
