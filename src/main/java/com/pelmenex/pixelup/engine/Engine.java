/*
 * Root group of a game run, owning the game field, action field, player, collector, session and
 * temporal modes, and advancing them from act unless paused. The expected order is prepare with
 * player data and a map, begin with a UI, then reuse before the next prepare; init runs once, on
 * whichever of setSize or begin comes after prepare. Player overshoot above its max height becomes
 * scrolling and map filling, and death flashes an overlay before either ending the session or
 * offering a continue.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.pelmenex.pixelup.AppState;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.engine.plugins.Map;
import com.pelmenex.pixelup.engine.ui.EngineUi;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.scene.actors.SpriteActor;
import com.pelmenex.x.scene.actors.XGroup;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

public final class Engine extends XGroup {

	public static interface EndListener {
		
		public void onEnded(Engine engine, Session.Result result);
	}
	
	/**
	 * Clears temporal modes before handing the session result to the end listener, which must be
	 * set by then.
	 */
	private final Runnable runNotifyEndListener = new Runnable() {
		
		@Override
		public void run() {
			temporalModes.removeTemporalModes();
			endListener.onEnded(Engine.this, session.obtainResult());
		}
	};
	
	private final Runnable runContinueGame = new Runnable() {
		
		private final Vector2 tmp = new Vector2();
		
		@Override
		public void run() {
			addActor(tapBubble);
				
			tapBubble.show(new Runnable() {
						
				@Override
				public void run() {
					// The player and its controller come back, modes and actions are cleared, and
					// the player is put at y 0 and boosted by the scale needed to reach the next
					// platform, whose height is mapped from platform-layer to static-layer
					// coordinates.
					gameField.getStaticLayer().addActor(player);
					addActor(player.getController());
					
					temporalModes.removeTemporalModes();
					player.clearActions();
					player.setY(0f);

					tmp.set(0f, map.getNextPlatformPosition());
					
					gameField.getPlatformLayer().localToStageCoordinates(tmp);
					gameField.getStaticLayer().stageToLocalCoordinates(tmp);
					
					player.boost(player.getScaleForBoost(tmp.y));
				}
			}, runNotifyEndListener);
		}
	};
	
	private final PlayerCharacter.DeathListener deathListener = new PlayerCharacter.DeathListener() {
		
		@Override
		public void onDeath(PlayerCharacter playerCharacter) {
			player.getController().remove();
			notifyDeath(runNotifyEndListener);
		}

		@Override
		public void onContinueAfterDeath(PlayerCharacter playerCharacter) {
			player.getController().remove();
			notifyDeath(runContinueGame);
		}
	};
	
	private final PlayerCharacter.OvershotReceiver overshotReceiver = new PlayerCharacter.OvershotReceiver() {
		
		@Override
		public void receiveOvershot(PlayerCharacter playerCharacter, float overshot) {
			// Overshoot is ignored until begin sets started. The player is pulled down while the
			// field scrolls, and the scroll change is measured after the call, so travel and map
			// filling use the amount actually applied.
			if (started) {
				playerCharacter.moveBy(0, -overshot);
				final float scroll = gameField.getScroll();
				gameField.scroll(overshot);
				
				final float newScroll = gameField.getScroll();
				final float delta = newScroll - scroll;
				
				session.registerTravel(delta);
				map.fill(gameField.getPlatformLayer(), delta, player.isBoosted());
			}
		}
	};
	
	private final SpriteActor blink = new SpriteActor();
	
	private final AppState appState;
	private final Session session;
	private final GameField gameField;
	private final ActionField actionField;
	private final PlayerCharacter player;
	private final Collector collector;
	private final TemporalModeController temporalModes;
	private final TapBubble tapBubble;
	
	private Map map;
	private EndListener endListener;
	private EngineShader shader;
	
	private boolean paused;
	/**
	 * Starts true so setSize does nothing until prepare clears it.
	 */
	private boolean prepared = true;
	private boolean started;
	
	public Engine(Shared shared) {
		setTransform(false);
		
		blink.setRegion(shared.getGameAssets().getRegions().getBlock());
		
		appState = shared.getAppState();
		
		session = new Session(shared, this);
		
		gameField = new GameField(shared);
		actionField = new ActionField(gameField);
		player = new PlayerCharacter(shared, gameField, actionField);
		collector = new Collector(shared, player, session, gameField);
		temporalModes = new TemporalModeController(this);
		
		actionField.setPlayerCharacter(player);
		actionField.setCollector(collector);
		
		addActor(gameField);
		
		tapBubble = new TapBubble(shared, player);
	}
	
	public GameField getGameField() {
		return gameField;
	}
	
	public ActionField getActionField() {
		return actionField;
	}
	
	public TemporalModeController getTemporalModeController() {
		return temporalModes;
	}
	
	public PlayerCharacter getPlayerCharacter() {
		return player;
	}
	
	public void setEndListener(EndListener endListener) {
		this.endListener = endListener;
	}
	
	public EndListener getEndListener() {
		return endListener;
	}
	
	public void setShader(EngineShader shader) {
		this.shader = shader;
	}
	
	public EngineShader getShader() {
		return shader;
	}
	
	public void prepare(PlayerCharacter.PlayerCharacterData playerCharacterData, Map map) {
		this.map = map;
		this.map.begin();
		
		prepared = false;
		gameField.getStaticLayer().addActor(player);
		player.setData(playerCharacterData, true);
		player.setOvershotReceiver(overshotReceiver);
		player.setDeathListener(deathListener);
		
		gameField.setScroll(0f);
		
		blink.remove();
	}
	
	public void begin(EngineUi ui) {
		session.setUi(ui);
		
		if (!prepared) {
			prepared = true;
			init(getWidth(), getHeight());
		}
		
		started = true;
		player.boost(2f);
		addActor(player.getController());
	}
	
	public void reuse() {
		// The map is begun in prepare but ended here only if begin ran.
		if (started) {
			map.end();
		}
		
		temporalModes.reuse();
		
		prepared = true;
		started = false;
		paused = false;
		
		session.reuse();
		gameField.reuse();
		actionField.reuse();
		player.reuse();
		
		endListener = null;
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public boolean getPaused() {
		return paused;
	}

	@Override
	public void act(float delta) {
		// While paused, neither children, temporal modes nor collisions advance.
		if (!paused) {
			super.act(delta);
			
			temporalModes.update(delta);
			actionField.update(delta);
		}
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		
		gameField.setSize(width, height);
		player.getController().setSize(width, height);
		
		if (!prepared) {
			prepared = true;
			init(width, height);
		}
		
		blink.setSize(width, height);
		
		tapBubble.setSize(width, height);
	}
	
	/**
	 * clearActions restarts the flash if one is still running; it starts at alpha 0.7, fades to 0
	 * in 0.5 s, then runs the callback and removes itself.
	 */
	private void notifyDeath(Runnable animationCompletionCallback) {
		blink.clearActions();
		blink.getColor().a = 0.7f;
		blink.addStep(Steps.sequence(
			ActorSteps.alphaTo(0f, 0.5f, Interpolation.circleOut),
			Steps.run(animationCompletionCallback),
			ActorSteps.remove()
		));
		
		addActor(blink);
	}
	
	@Override
	public void draw(final Batch batch, float parentAlpha) {
		// Uniforms are pushed on every draw, then the batch uses the shader for the children and
		// returns to the default shader afterwards.
		if (shader != null) {
			shader.apply();
			
			batch.setShader(shader.getShaderProgram());
			super.draw(batch, parentAlpha);
			batch.setShader(null);
		} else {
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * Sizes derive from the height: with height 800, max y is 400, jump height 200 and the map is
	 * filled 1400 up. The fill must create at least one platform, since first() on an empty libGDX
	 * Array throws.
	 */
	private void init(float width, float height) {
		Log.trace(this, "Initializing");
		
		player.setMaxY(0.5f * height);
		
		player.setJumpHeight(0.25f * height);
		
		map.setJumpHeight(player.getJumpHeight(), player.getJumpHeight());
		map.fill(gameField.getPlatformLayer(), 1.75f * height, false);
		
		// Place the player on the first generated platform.
		final Platform platform = actionField.getPlatforms().first();
		player.setPosition(platform.getCenterX() - player.getHalfWidth(), platform.getTop());
		player.bump();
	}
	
}
