package com.pelmenex.x.content;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Stack of screens on the stage. Every content fills the stage above the padding; the top one is
 * drawn last, so it takes the touches within its bounds.
 */
public class ContentStack {
	private final Stage stage;
	private final Array<Content> contents = new Array<>();
	private float padding;

	public ContentStack(Stage stage) {
		this.stage = stage;
	}

	/**
	 * Adds the content on top, builds it at the stage size less the padding, then shows it and
	 * starts its push animation. The content below is only covered.
	 */
	public ContentStack push(Content content) {
		contents.add(content);
		stage.addActor(content);
		build(content);
		content.onShown();
		content.onAnimatePush(content.getWidth(), content.getHeight(), content.getAppearDelayHint());
		return this;
	}

	/**
	 * Removes the top content, hides it, gives it back to its ContentPool if it came from one,
	 * and uncovers the content below.
	 */
	public void pop() {
		Content content = contents.pop();
		content.remove();
		content.onHidden();
		if (content.pool != null) {
			Pool<Content> pool = content.pool;
			content.pool = null;
			pool.free(content);
		}
		if (contents.size > 0) {
			contents.peek().onUncovered();
		}
	}

	/**
	 * Gives the back request to the top content; the app exits when it is not handled.
	 */
	public void requestBack() {
		if (contents.size == 0 || !contents.peek().onBackRequested()) {
			Gdx.app.exit();
		}
	}

	public void requestMenu() {
		if (contents.size > 0) {
			contents.peek().onMenuRequested();
		}
	}

	public void requestResume() {
		if (contents.size > 0) {
			contents.peek().onResumeRequested();
		}
	}

	/**
	 * Space kept free at the bottom of the stage (e.g. for a banner). Takes effect on rebuild().
	 */
	public void setPadding(float padding) {
		this.padding = padding;
	}

	/**
	 * Sizes and builds every content again, after a resize or a padding change.
	 */
	public void rebuild() {
		for (Content content : contents) {
			build(content);
		}
	}

	private void build(Content content) {
		content.setBounds(0f, padding, stage.getWidth(), stage.getHeight() - padding);
		content.onBuild(content.getWidth(), content.getHeight());
	}
}
