/*
 * Categories of map parts, ordered at runtime by MapPartTypeResolver.
 */
package com.pelmenex.pixelup.engine.plugins;

public enum MapPartType {
	INTRODUCTION, FILLER, CHALLENGE, RELIEF, INTERESTING
}
