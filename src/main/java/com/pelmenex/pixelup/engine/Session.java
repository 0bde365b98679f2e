/*
 * Tracks one run's travelled distance, score and highscore state, and drives a character-change
 * progression from collected items. registerTravel turns distance into score with a factor derived
 * from the resolution. registerCollectedItem counts items against per-stage targets, swaps the
 * player character's data, plays stage sounds and reports progress to the EngineUi. setUi must be
 * called before any item is registered, because it sets the ui and resets the stage counters,
 * which reuse leaves untouched. obtainResult copies the current values into one shared Result.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.utils.TimeUtils;
import com.pelmenex.pixelup.AppState;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.engine.ui.EngineUi;
import com.pelmenex.x.graphics.ResolutionType;

public final class Session {
	
	private final Shared shared;
	private final Engine engine;
	private final float scoreScale;
	private final AppState appState;
	private int cTarget;
	private int cIndex;
	private int cCollected;
	private EngineUi ui;
	
	private static final int[] targets =  {30, 30, 30};
	
	private final Result result = new Result();
	
	private float score;
	private float distanceTraveled;
	
	private int itemsCollected;
	
	
	private boolean highscore;
	private boolean highscoreJustReached;
	
	
	private boolean playerFallen;
	
	long lastPlayTime;
	
	public Session(Shared shared, Engine engine){
		this.shared = shared;
		this.engine = engine;
		// Half the LDPI scale; score is distance * scoreScale, and getScorePosition inverts that.
		scoreScale = shared.getEssentials().getResolution().getScale(ResolutionType.LDPI) * 0.5F;
		this.appState = shared.getAppState();
	}
	
	public boolean isHighscore(){
		return highscore;
	}
	
	public boolean isHighscoreJustReached(){
		return highscoreJustReached;
	}
	
	protected float getScorePosition(int score){
		return score / scoreScale;
	}
	
	public void setUi(EngineUi ui){
		this.ui = ui;
		cTarget = targets[0];
		cIndex = 0;
		cCollected = 0;
		ui.setScore(cTarget - cCollected, cIndex);	
	}
	
	public Result obtainResult(){
		result.obtainData();
		return result;
	}
	
	public void registerTravel(float amount){
		distanceTraveled += amount;
		score = distanceTraveled * scoreScale;
		// True only on the call that first passes the stored highscore. With scoreScale 0.5, a
		// distance of 2000 gives a score of 1000, so against a stored 900 this call sets both
		// flags. Later calls see highscore already true and clear the flag.
		highscoreJustReached = !highscore && score > appState.getHighscore();
		if(highscoreJustReached){
			highscore = true;
		}
	}
	
	public void registerCollectedItem(int id){
		if(cIndex < targets.length){
			// The start sound plays at most once per 10 seconds of item pickups.
			if(TimeUtils.millis() - lastPlayTime > 10_000){
				shared.getGameAssets().getSounds().getStart().play();
				lastPlayTime = TimeUtils.millis();
			};
			cCollected++;
			// Each stage needs 30 items, and reaching the target moves to the next character data
			// and its sound. After the third stage cIndex is 3, the ui gets (0, -1) and the outer
			// check ignores later items.
			if(cCollected >= cTarget){
				cIndex++;
				engine.getPlayerCharacter().setData(shared.getGameAssets().getData().getPlayerCharacters()[cIndex], false);
				if(cIndex < targets.length){
					cCollected = 0;
					cTarget = targets[cIndex];
				}
				
				if(cIndex == 1){
					shared.getGameAssets().getSounds().getChangeToFem1().play();
				} else if(cIndex == 2){
					shared.getGameAssets().getSounds().getChangeToFem2().play();
				} else if(cIndex == 3){
					shared.getGameAssets().getSounds().getChange().play();
				}
			}
			
		
			if(cIndex < targets.length){
				cTarget = targets[cIndex];
				ui.setScore(cTarget - cCollected, cIndex);
			} else {
				ui.setScore(0, -1);
			}
		}
	}
	
	public int getItemsCollected(){
		return itemsCollected;
	}
	
	public float getScore(){
		return score;
	}
	
	public float getDistanceTraveled(){
		return distanceTraveled;
	}
	
	public void registerFallenEnding(){
		playerFallen = true;
	}
	
	public boolean isPlayerFallen(){
		return playerFallen;
	}
	
	public void reuse(){
		score = 0;
		highscore = false;
		highscoreJustReached = false;
		playerFallen = false;
		distanceTraveled = 0;
		itemsCollected = 0;
	}
	
	public final class Result {
		private float score;
		private float distanceTraveled;
		private boolean playerFallen;
		private boolean highscore;
		
		protected void obtainData(){
			score = Session.this.score;
			distanceTraveled = Session.this.distanceTraveled;
			playerFallen = Session.this.playerFallen;
			highscore = Session.this.highscore;
		}
		
		public boolean isHighscore(){
			return highscore;
		}
		
		public float getScore(){
			return score;
		}
		
		public float getDistanceTraveled(){
			return distanceTraveled;
		}
		
		public boolean isPlayerFallen(){
			return playerFallen;
		}
		
	}
}
