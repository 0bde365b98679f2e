/*
 * Hooks collectables up to one shared take listener, which records the item id in the session and
 * plays the take sound. Items only receive the listener; dropouts are also moved from
 * platform-layer to static-layer coordinates, set tracking the player and added to the static
 * layer.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.math.Vector2;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.x.audio.SoundEffect;
import com.pelmenex.x.scene.actors.XActor;

public class Collector {

	private final BaseCollectable.TakeListener takeListener = new BaseCollectable.TakeListener() {
		
		@Override
		public void onTaken(BaseCollectable collectable, int id) {
			session.registerCollectedItem(id);
			takeSoundEffect.play();
			createTakeEffect(collectable);
		}
	};
	
	private final Vector2 tmp = new Vector2();
	
	private final PlayerCharacter playerCharacter;
	private final Session session;
	private final GameField gameField;
	
	private final SoundEffect takeSoundEffect;
	
	public Collector(Shared shared, PlayerCharacter playerCharacter, Session session, GameField gameField) {
		this.playerCharacter = playerCharacter;
		this.session = session;
		this.gameField = gameField;
		
		takeSoundEffect = shared.getGameAssets().getSounds().getTake();
	}
	
	public void setupCollectable(Item collectable) {
		collectable.setTakeListener(takeListener);
	}
	
	public void setupCollectable(Dropout dropout) {
		tmp.set(dropout.getX(), dropout.getY());
		gameField.getPlatformLayer().localToStageCoordinates(tmp);
		gameField.getStaticLayer().stageToLocalCoordinates(tmp);
		
		dropout.setTakeListener(takeListener);
		// Subtracting half the size puts the dropout's center on the point its position held
		// before the move.
		dropout.setPosition(tmp.x - dropout.getHalfWidth(), tmp.y - dropout.getHalfHeight());
		
		dropout.track(playerCharacter);
		
		gameField.getStaticLayer().addActor(dropout);
	}
	
	private void createTakeEffect(XActor collectable) {
		
	}
}
