/*
 * Poolable sprite base for pickups that reports two events to optional listeners: being taken,
 * through take(), and leaving the scene, seen when its parent becomes null. setData copies the id
 * and texture from a shared CollectableData, and reset clears actions, region, data and both
 * listeners so a pooled instance carries nothing over.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.graphics.XTextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.scene.actors.SpriteActor;

public abstract class BaseCollectable extends SpriteActor implements Pool.Poolable {

	public static interface RemovalListener {
		
		public void onRemoval(BaseCollectable actor);
	}
	
	public static interface TakeListener {
		
		public void onTaken(BaseCollectable actor, int id);
	}
	
	public static final class CollectableData {

		private final XTextureRegion appearance;
		private final int id;
		
		public CollectableData(XTextureRegion appearance, int id) {
			this.appearance = appearance;
			this.id = id;
		}
		
		public XTextureRegion getAppearance() {
			return appearance;
		}
		
		public int getId() {
			return id;
		}
	}
	
	private CollectableData dataSource;
	private int id;
	
	private RemovalListener removalListener;
	private TakeListener takeListener;
	
	public void setRemovalListener(RemovalListener removalListener) {
		this.removalListener = removalListener;
	}
	
	public RemovalListener getRemovalListener() {
		return removalListener;
	}
	
	public void setTakeListener(TakeListener takeListener) {
		this.takeListener = takeListener;
	}
	
	public TakeListener getTakeListener() {
		return takeListener;
	}
	
	/**
	 * The id is copied out of the data, so a later setId changes only this instance.
	 */
	public void setData(CollectableData data) {
		dataSource = data;
		id = data.getId();
		setRegion(data.getAppearance());
	}
	
	public CollectableData getDataSource() {
		return dataSource;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public void take() {
		if (takeListener != null) {
			takeListener.onTaken(this, id);
		}
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		// A null parent means removal from its group; the listener fires after super.setParent has
		// updated the parent.
		if (parent == null && removalListener != null) {
			removalListener.onRemoval(this);
		}
	}
	
	@Override
	public void reset() {
		clearActions();
		setRegion(null);
		
		dataSource = null;
		id = 0;
		
		removalListener = null;
		takeListener = null;
	}

}
