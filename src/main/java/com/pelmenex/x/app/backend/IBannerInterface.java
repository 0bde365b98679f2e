package com.pelmenex.x.app.backend;

/**
 * Banner as the game sees it.
 */
public interface IBannerInterface {
	void load();

	void show();

	void hide();

	/**
	 * @return the height in pixels the banner covers on screen, 0 while it is not shown.
	 */
	int getVisibleHeight();
}
