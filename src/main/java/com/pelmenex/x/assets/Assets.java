package com.pelmenex.x.assets;

/**
 * A loaded set of assets, kept in an AssetHolder.
 */
public interface Assets {
	/**
	 * Releases every resource; the assets cannot be used afterwards.
	 */
	void unload();
}
