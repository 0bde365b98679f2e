/*
 * Turns Xpsl map text into a Map of levels, each holding randomly chosen map parts. Each build
 * call refills and returns the same Map instance, so a Map from an earlier build is overwritten.
 * The inner builder collects one part's settings from the parsed tree, creates the part, adds it
 * to the level and resets for the next part.
 */
package com.pelmenex.pixelup.engine.plugins;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.engine.Engine;
import com.pelmenex.x.graphics.ResolutionType;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.serialization.XpslParser;

public final class MapBuilder {
	
	
	private final Map map = new Map();
	private final MapPartUtils mapPartUtils;
	private final UniversalMapPartBuilder builder;
	private final XpslParser parser;
	
	public MapBuilder(Shared shared, Engine engine){
		mapPartUtils = new MapPartUtils(shared, engine.getActionField(), engine.getTemporalModeController());
		parser = shared.getEssentials().getXpsl().getParser();
		builder = new UniversalMapPartBuilder(mapPartUtils);
	}
	
	public Map build(char[] data){
		return build(parser.parseOriginal(data));
	}
	
	public Map build(String data){
		return build(parser.parse(data));
	}
	
	private Map build(XpslParser.Root data){
		map.reuse();
		
		// The game duration is multiplied by the LDPI scale before the Map stores it as pixels.
		map.setGameDuration(data.getChildFloatValue("game-duration") * ResolutionType.LDPI.getScale());
		
		XpslParser.Pair levels = data.getChild("levels");
		
		// Each child of levels is one level, taken from the MapLevel pool and freed back to it in
		// Map.reuse on the next build. Each child of a level is one map part.
		for(int i = 0, n = levels.getChildCount(); i < n; i++){
			MapLevel level;
			map.addLevel(level = Pools.obtain(MapLevel.class));
			XpslParser.Pair mapParts = levels.getChildAt(i);
			for(int j = 0, nj = mapParts.getChildCount(); j < nj; j++){
				XpslParser.Pair mapPart = mapParts.getChildAt(j);
				// Parse the map part
				builder.setType(MapPartType.valueOf(mapPart.getKey()));
				builder.setNormalChance(mapPart.getChildFloatValue("normalChance", 0));
				builder.setBlinkingChance(mapPart.getChildFloatValue("blinkingChance", 0));
				builder.setSingleUseChance(mapPart.getChildFloatValue("singleUseChance", 0));
				builder.setMovingChance(mapPart.getChildFloatValue("movingChance", 0));
				builder.setItemChance(mapPart.getChildFloatValue("itemChance", 0));
				builder.setDuration(mapPart.getChildFloatValue("duration"));
				
				XpslParser.Pair minMaxSpace = mapPart.getChild("space");
				
				// space is either a single value used as both min and max, or a pair of min and
				// max children. When it is absent, both stay 0 from the previous reset.
				if(minMaxSpace != null){
					if(minMaxSpace.hasChildren()){
						builder.setSpace(minMaxSpace.getChildFloatValue("min"), minMaxSpace.getChildFloatValue("max"));
					} else {
						builder.setSpace(minMaxSpace.getFloatValue());
					}
				}
				
				builder.buildReset(level);
			}
		}
		
		// The parsed tree is freed once all of its values have been copied out.
		data.free();
		
		return map;
	}
	
	/**
	 * Collects one part's settings through chained setters and turns them into a UniversalMapPart
	 * added to a level.
	 */
	private final class UniversalMapPartBuilder {
		private MapPartType type;
		private float normalPlatformChance;
		private float minPlatformSpacePercent;
		private float maxPlatformSpacePercent;
		private float blinkingPlatformChance;
		private float movingPlatformChance;
		private float singleUsePlatformChance;
		private float duration;
		private float itemChance;
		
		private final MapPartUtils utils;
		
		public UniversalMapPartBuilder(MapPartUtils utils){
			this.utils = utils;
		}
		
		public UniversalMapPartBuilder setType(MapPartType type){
			this.type = type;
			return this;
		}
		
		public UniversalMapPartBuilder setNormalChance(float chance){
			this.normalPlatformChance = chance;
			return this;
		}
		
		public UniversalMapPartBuilder setMovingChance(float chance){
			this.movingPlatformChance = chance;
			return this;
		}
		
		public UniversalMapPartBuilder setBlinkingChance(float chance){
			this.blinkingPlatformChance = chance;
			return this;
		}
		
		public UniversalMapPartBuilder setSingleUseChance(float chance){
			this.singleUsePlatformChance = chance;
			return this;
		}
		
		public UniversalMapPartBuilder setDuration(float percent){
			this.duration = percent;
			return this;
		}
		
		public UniversalMapPartBuilder setSpace(float percent){
			this.minPlatformSpacePercent = percent;
			this.maxPlatformSpacePercent = percent;
			return this;
		}
		
		public UniversalMapPartBuilder setSpace(float percentMin, float percentMax){
			this.minPlatformSpacePercent = percentMin;
			this.maxPlatformSpacePercent = percentMax;
			return this;
		}
		
		public UniversalMapPartBuilder setItemChance(float chance){
			this.itemChance = chance;
			return this;
		}
		
		/**
		 * Resets after building, so the chances, duration and space of one part never carry into
		 * the next part parsed.
		 */
		public UniversalMapPart buildReset(MapLevel level){
			UniversalMapPart mapPart = build(level);
			reset();
			return mapPart;
		}
		
		public UniversalMapPart build(MapLevel level){
			UniversalMapPart mapPart = new UniversalMapPart(utils);
			mapPart.setType(type);
			mapPart.setNormalPlatformChance(normalPlatformChance);
			mapPart.setMovingPlatformChance(movingPlatformChance);
			mapPart.setSingleUsePlatformChance(singleUsePlatformChance);
			mapPart.setBlinkingPlatformChance(blinkingPlatformChance);
			mapPart.setDuration(duration);
			mapPart.setMinPlatformSpacePercent(minPlatformSpacePercent);
			mapPart.setMaxPlatformSpacePercent(maxPlatformSpacePercent);
			mapPart.setItemChance(itemChance);
			// The boost chance is not read from the data; every part gets 0.15.
			mapPart.setBoostChance(0.15F);
			level.addMapPart(mapPart);
			return mapPart;
		}
		
		public UniversalMapPartBuilder reset(){
			normalPlatformChance = 0F;
			movingPlatformChance = 0F;
			singleUsePlatformChance = 0F;
			blinkingPlatformChance = 0F;
			duration = 0F;
			minPlatformSpacePercent = 0F;
			maxPlatformSpacePercent = 0F;
			itemChance = 0F;
			return this;
		}
	}
	
}
