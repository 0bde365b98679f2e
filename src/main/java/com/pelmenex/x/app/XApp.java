package com.pelmenex.x.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.app.backend.Backend;
import com.pelmenex.x.essentials.Common2dEssentials;

/**
 * Application base. Each update clears the screen with the background colour, then acts and draws
 * the essentials' stage. The stage takes the input; back and menu go to the top content.
 */
public class XApp<E extends Common2dEssentials> {

	/**
	 * Builds the app once libGDX is running.
	 */
	public interface Builder<E extends Common2dEssentials> {
		XApp<E> build(Backend backend);
	}

	private final Backend backend;
	private final E essentials;
	private final Color backgroundColor = new Color(Color.BLACK);
	private final Array<XAppLifecycleListener> lifecycleListeners = new Array<>();

	public XApp(Backend backend, E essentials) {
		this.backend = backend;
		this.essentials = essentials;

		Stage stage = essentials.getStage();
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setCatchKey(Input.Keys.MENU, true);
		// Key events bubble up to the root, whichever actor has the keyboard focus.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK) {
					essentials.getContentStack().requestBack();
					return true;
				}
				if (keycode == Input.Keys.MENU) {
					essentials.getContentStack().requestMenu();
					return true;
				}
				return false;
			}
		});
	}

	public E getEssentials() {
		return essentials;
	}

	public Backend getBackend() {
		return backend;
	}

	/**
	 * Called once a frame.
	 */
	public void update() {
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Stage stage = essentials.getStage();
		stage.act(essentials.getDeltaTime().update());
		stage.draw();
	}

	/**
	 * Hook for when loading is over and the app proper begins.
	 */
	public void begin() {
	}

	/**
	 * Fits the stage to the screen and builds every content again, above the current padding.
	 */
	public void resize(int width, int height) {
		essentials.getStage().getViewport().update(width, height, true);
		essentials.getContentStack().rebuild();
	}

	public void setBackgroundColor(Color color) {
		backgroundColor.set(color);
	}

	public void addLifecycleListener(XAppLifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	public void pause() {
		for (XAppLifecycleListener listener : lifecycleListeners) {
			listener.pause(this);
		}
	}

	/**
	 * The time spent away is dropped from the next frame, and the top content is asked to resume.
	 */
	public void resume() {
		for (XAppLifecycleListener listener : lifecycleListeners) {
			listener.resume(this);
		}
		essentials.getDeltaTime().reset();
		essentials.getContentStack().requestResume();
	}

	public void dispose() {
		for (XAppLifecycleListener listener : lifecycleListeners) {
			listener.dispose(this);
		}
		essentials.dispose();
	}
}
