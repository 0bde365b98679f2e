package com.pelmenex.x.graphics;

/**
 * The device's resolution: the type whose width is nearest the screen width, and the stretch
 * needed to draw that type's textures at the screen's size.
 */
public class Resolution {
	private final int screenWidth;
	private final ResolutionType type;

	public Resolution(int screenWidth) {
		this.screenWidth = screenWidth;

		// On a tie the wider type wins, so textures are shrunk rather than stretched.
		ResolutionType nearest = null;
		for (ResolutionType candidate : ResolutionType.values()) {
			if (nearest == null || Math.abs(candidate.getWidth() - screenWidth) <= Math.abs(nearest.getWidth() - screenWidth)) {
				nearest = candidate;
			}
		}
		type = nearest;
	}

	public ResolutionType getType() {
		return type;
	}

	/**
	 * Stretch of the chosen type's textures: 1 when the screen is exactly that type's width.
	 */
	public float getScale() {
		return getScale(type);
	}

	/**
	 * Stretch that textures of the given type need on this screen.
	 */
	public float getScale(ResolutionType type) {
		return screenWidth / (float) type.getWidth();
	}
}
