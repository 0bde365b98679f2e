/*
 * Sequences a map's levels over the game's length, filling a container with content as the view
 * advances. begin splits the game duration evenly across the levels and starts the first one. Each
 * fill converts the pixel step into a fraction of the current level and hands it, with the
 * power-up occurrence manager, to that level. When a level reports it is finished, the next level
 * begins where the old one stopped, and the last level restarts itself instead.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.scene.actors.XGroup;

public final class Map {

	private int currentLevel;
	private float currentLevelDurationPixels;
	private float currentPosPixels;
	private float gameDuration;
	
	private final SharedPowerUpOccurenceManager powerUpOccurence = new SharedPowerUpOccurenceManager();
	

	private final Array<MapLevel> levels = new Array<MapLevel>();
	
	
	
	public void reuse(){
		powerUpOccurence.reuse();
		
		for(MapLevel level : levels){
			Pools.free(level);
		}
		
		levels.clear();
		gameDuration = 0;
		currentLevel = 0;
		currentPosPixels = 0;
		currentLevelDurationPixels = 0;
	}
	
	public void setJumpHeight(float jumpHeightPixels, float realJumpHeightPixels){
		for(MapLevel level : levels){
			level.setJumpHeight(jumpHeightPixels, realJumpHeightPixels);
		}
	}
	
	public void setGameDuration(float pixels){
		gameDuration = pixels;
	}
	
	public float getGameDuration(){
		return gameDuration;
	}
	
	public float getNextPlatformPosition(){
		return levels.get(currentLevel).getNextPlatformPosition();
	}
	
	public void addLevel(MapLevel level){
		levels.add(level);
	}
	
	public void begin(){
		levels.first().begin(null, 0);
		// For example, 3000 px over 3 levels gives 1000 px per level, so a fill step of 10 px
		// advances 0.01 of a level.
		currentLevelDurationPixels = gameDuration / levels.size;
		powerUpOccurence.init(gameDuration * 0.1F, gameDuration * 0.2F);
	}
	
	public void fill(XGroup container, float translationInPixels, boolean isPlayerOnBoost){
		powerUpOccurence.update(translationInPixels);
		
		float translationPercent = translationInPixels / currentLevelDurationPixels;
		
		MapLevel currentLevelObj = levels.get(currentLevel);
		
		if(currentLevelObj.fill(container, currentPosPixels, currentLevelDurationPixels, translationPercent, isPlayerOnBoost, powerUpOccurence)){
			if(currentLevel < levels.size - 1){
				currentLevel++;
				
				// The new level's part type and start position are read before end(), because
				// end() sets the old level's current part to null.
				levels.get(currentLevel).begin(currentLevelObj.getCurrentMapPart().getType(), currentLevelObj.getNextPlatformPosition());
				currentLevelObj.end();
			} else {
				MapPartType lastType = currentLevelObj.getCurrentMapPart().getType();
				float nextPlatformPosition = currentLevelObj.getNextPlatformPosition();
				currentLevelObj.end();
				currentLevelObj.begin(lastType, nextPlatformPosition);
			}
			currentPosPixels += currentLevelDurationPixels;
		}
	}

	public void end(){
		levels.get(currentLevel).end();
		currentLevelDurationPixels = 0;
		currentPosPixels = 0;
		currentLevel = 0;
		powerUpOccurence.reuse();
	}

}
