/*
 * Defines a fixed order of map part types. INTRODUCTION comes first, then FILLER, INTERESTING,
 * CHALLENGE, RELIEF and back to FILLER, so getNext never returns INTRODUCTION.
 */
package com.pelmenex.pixelup.engine.plugins;

public final class MapPartTypeResolver {
	public static final MapPartTypeResolver INSTANCE = new MapPartTypeResolver();

	public MapPartType getFirst() {
		return MapPartType.INTRODUCTION;
	}

	public MapPartType getNext(final MapPartType mapPartType) {
		final MapPartType type;

		switch (mapPartType) {
			case INTRODUCTION:
				type = MapPartType.FILLER;
				break;
			case FILLER:
				type = MapPartType.INTERESTING;
				break;
			case CHALLENGE:
				type = MapPartType.RELIEF;
				break;
			case RELIEF:
				type = MapPartType.FILLER;
				break;
			case INTERESTING:
				type = MapPartType.CHALLENGE;
				break;
			default:
				// Any unhandled constant yields null.
				type = null;
		}

		return type;
	}
}
