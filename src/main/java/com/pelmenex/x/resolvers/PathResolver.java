/*
 * Joins a fixed prefix and suffix around the folder of the resolution type picked for the screen,
 * so one asset layout serves every density. The setters chain.
 */
package com.pelmenex.x.resolvers;

import com.pelmenex.x.graphics.Resolution;

/**
 * Builds resolution-specific paths: begin + the resolution's folder + end, e.g.
 * "data/textures/" + "hdpi" + "/Game/Game.pack".
 */
public class PathResolver {
	private final Resolution resolution;
	/**
	 * Both parts start empty, so resolve() without setters returns only the folder, such as
	 * "hdpi".
	 */
	private String begin = "";
	private String end = "";

	public PathResolver(Resolution resolution) {
		this.resolution = resolution;
	}

	public PathResolver setBegin(String begin) {
		this.begin = begin;
		return this;
	}

	public PathResolver setEnd(String end) {
		this.end = end;
		return this;
	}

	public String resolve() {
		return begin + resolution.getType().getFolder() + end;
	}

	public Resolution getResolution() {
		return resolution;
	}
}
