package com.pelmenex.x.graphics;

/**
 * Texture resolution buckets. Each has the portrait screen width its textures are drawn for and
 * the folder that holds them.
 */
public enum ResolutionType {
	LDPI(240, "ldpi"),
	MDPI(320, "mdpi"),
	HDPI(480, "hdpi"),
	XHDPI(720, "xhdpi");

	private final int width;
	private final String folder;

	ResolutionType(int width, String folder) {
		this.width = width;
		this.folder = folder;
	}

	public int getWidth() {
		return width;
	}

	public String getFolder() {
		return folder;
	}

	/**
	 * Scale relative to MDPI: 0.75, 1, 1.5 and 2.25.
	 */
	public float getScale() {
		return width / (float) MDPI.width;
	}
}
