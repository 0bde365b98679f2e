package com.pelmenex.x.assets;

/**
 * Loads one set of assets: prepare(), then load() once a frame until it returns true, then
 * build(). cancel() stops a load that will not be finished.
 */
public interface AssetLoader<T extends Assets> {
	float getPercentDone();

	void prepare();

	boolean load(float delta);

	T build();

	void cancel();
}
