/*
 * Holds a level's map parts grouped by type and plays them one after another as the level's
 * position moves from 0 to 1. begin and switchMapPart ask MapPartTypeResolver for the next type
 * and pick a random part of it, so every type the resolver can return needs at least one part
 * here. fill hands each step's pixel range to the current part and reports when the level is done.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.scene.actors.XGroup;

public final class MapLevel implements Pool.Poolable {
	
	
	private MapPart currentMapPart;
	private float currentMapPartStartPos;
	/**
	 * Position within the level as a fraction, 0 at the start and 1 at the end.
	 */
	private float currentPos;
	
	private final ArrayMap<MapPartType, Array<MapPart>> mapParts = new ArrayMap<MapPartType, Array<MapPart>>();
	
	
	
	public void setJumpHeight(float jumpHeightPixels, float realJumpHeightPixels){
		for(int i = 0, n = mapParts.size; i < n; i++){
			Array<MapPart> array = mapParts.getValueAt(i);
			for(int j = 0, nj = array.size; j < nj; j++){
				array.get(j).setJumpHeight(jumpHeightPixels, realJumpHeightPixels);
			}
		}
	}
	
	@Override
	public void reset(){
		for(int i = 0, n = mapParts.size; i < n; i++){
			mapParts.getValueAt(i).clear();
			Pools.free(mapParts.getValueAt(i));
		}
		
		mapParts.clear();
	}
	
	public void addMapPart(MapPart mapPart){
		
		MapPartType type = mapPart.getType();
		
		Array<MapPart> array;
		
		if(!mapParts.containsKey(type)){
			mapParts.put(type, array = new Array<MapPart>(1));
		} else {
			array = mapParts.get(type);
		}
		
		array.add(mapPart);
	}
	
	public MapPart getCurrentMapPart(){
		return currentMapPart;
	}
	
	public void begin(MapPartType lastType, float mapPartStartPosition){
		
		MapPartType newType;
		
		if(lastType == null){
			newType = MapPartTypeResolver.INSTANCE.getFirst();
		} else {
			newType = MapPartTypeResolver.INSTANCE.getNext(lastType);
		}
		
		currentMapPart = mapParts.get(newType).random();
		currentMapPartStartPos = 0;
		currentPos = 0;
		currentMapPart.begin(mapPartStartPosition);
	}
	
	private void switchMapPart(){
		MapPartType newType = MapPartTypeResolver.INSTANCE.getNext(currentMapPart.getType());
		currentMapPartStartPos = currentPos;
		// Read before end() so the next part continues from the platform position the old part
		// reached.
		float nextPlatformPosition = currentMapPart.getNextPlatformPosition();
		currentMapPart.end();	
		currentMapPart = mapParts.get(newType).random();
		currentMapPart.begin(nextPlatformPosition);
	}
	
	public boolean fill(XGroup container, float levelStartPositionPixels, float levelDurationPixels, float translation, boolean isPlayerOnBoost, SharedPowerUpOccurenceManager powerUpOccurence){
		
		// Converts the fractional step to pixels. With a level start of 1000, a duration of 1000,
		// currentPos 0.2 and translation 0.01, the part fills 1200 to 1210.
		currentMapPart.fillWithPlatforms(container, levelStartPositionPixels + currentPos * levelDurationPixels, levelStartPositionPixels + (currentPos + translation) * levelDurationPixels, isPlayerOnBoost, powerUpOccurence);
		
		currentPos += translation;
		
		boolean finished = false;

		// Part durations are fractions of the level. Once currentPos reaches 1 the level finishes,
		// without switching parts on that call.
		if(currentPos < 1F){
			if(currentPos >= currentMapPartStartPos + currentMapPart.getDuration()){
				switchMapPart();
			}
		} else {
			finished = true;
		}
		
		return finished;
	}
	
	public float getNextPlatformPosition(){
		return currentMapPart.getNextPlatformPosition();
	}
	
	public void end(){
		if(currentMapPart != null){
			currentMapPart.end();
		}
		currentMapPart = null;
		currentMapPartStartPos = 0;
		currentPos = 0;
	}
}
