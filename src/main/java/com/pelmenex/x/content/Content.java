package com.pelmenex.x.content;

import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.scene.actors.XGroup;

/**
 * A screen on the ContentStack. The stack sizes it to the area above the padding and calls the
 * hooks below; only the top content gets back, menu and resume requests.
 */
public abstract class Content extends XGroup {
	/**
	 * The ContentPool pool this came from, or null; the stack frees it there when popped.
	 */
	Pool<Content> pool;

	private float appearDelayHint;

	/**
	 * Called on push, after onBuild.
	 */
	public void onShown() {
	}

	/**
	 * Called on pop, after this has been removed from the stage.
	 */
	public void onHidden() {
	}

	/**
	 * Lays out the content for the given size. Called on push, on every resize and by rebuild().
	 */
	public void onBuild(float width, float height) {
	}

	/**
	 * Called on push, after onShown, with the appear delay hint as the duration.
	 */
	public void onAnimatePush(float width, float height, float duration) {
	}

	/**
	 * Called when the content above this one has been popped.
	 */
	public void onUncovered() {
	}

	/**
	 * Back key. Returning false lets the app exit.
	 */
	public boolean onBackRequested() {
		return false;
	}

	public boolean onMenuRequested() {
		return false;
	}

	/**
	 * Called when the app comes back to the foreground while this is the top content.
	 */
	public boolean onResumeRequested() {
		return false;
	}

	public void rebuild() {
		onBuild(getWidth(), getHeight());
	}

	/**
	 * How long the content takes to appear; passed to onAnimatePush.
	 */
	public void setAppearDelayHint(float appearDelayHint) {
		this.appearDelayHint = appearDelayHint;
	}

	public float getAppearDelayHint() {
		return appearDelayHint;
	}
}
