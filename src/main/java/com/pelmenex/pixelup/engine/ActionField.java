/*
 * Handles per-frame contact between the player and the platforms placed in the platform layer.
 * update walks the registered platforms, culls those below the view, collects an item or power-up
 * the player overlaps, and lands the player on a platform top crossed since the last frame. The
 * player and collector must be set before the first update, which reads both unchecked. Player
 * positions live in the static layer, so they are mapped into platform-layer coordinates through
 * stage coordinates before any test.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.actors.XGroup;

public final class ActionField {
	
	private final Array<Platform> platforms = new Array<Platform>(100);

	private final GameField gameField;
	private PlayerCharacter player;
	private Collector collector;
	
	private final Vector2 tmp = new Vector2();
	
	public ActionField(GameField gameField) {
		this.gameField = gameField;
	}
	
	@Deprecated
	public void setPlayerCharacter(PlayerCharacter player) {
		this.player = player;
	}
	
	@Deprecated
	public void setCollector(Collector collector) {
		this.collector = collector;
	}
	
	public void addPlatform(Platform platform) {
		platforms.add(platform);
	}
	
	public Array<Platform> getPlatforms() {
		return platforms;
	}
	
	public void reuse() {
		platforms.clear();
	}
	
	/**
	 * Parametric test: d is zero for parallel or collinear segments, which count as no hit;
	 * otherwise ua and ub are positions along each segment and both must lie in [0,1]. Example:
	 * (5,10)-(5,-10) against (0,0)-(10,0) gives d 200, ua 0.5, ub 0.5, a hit at (5,0).
	 */
	private boolean intersectSegments(float p1x1, float p1y1, float p1x2, float p1y2, float p2x1, float p2y1, float p2x2, float p2y2) {
	    final float d = (p2y2 - p2y1) * (p1x2 - p1x1) - (p2x2 - p2x1) * (p1y2 - p1y1);
	    
	    if (d == 0) {
	        return false;
	    }

	    final float yd = p1y1 - p2y1;
	    final float xd = p1x1 - p2x1;
	    final float ua = ((p2x2 - p2x1) * yd - (p2y2 - p2y1) * xd) / d;
	    
	    if (ua < 0 || ua > 1) {
	        return false;
	    }
	    
	    final float ub = ((p1x2 - p1x1) * yd - (p1y2 - p1y1) * xd) / d;

	    return !(ub < 0 || ub > 1);
	}
	
	public void update(float delta) {
		final GameField gameField = this.gameField;
		final float minY = gameField.getScrolledBottom();
		final float scroll = gameField.getScroll();
		
		final XGroup staticLayer = gameField.getStaticLayer();
		final XGroup platformLayer = gameField.getPlatformLayer();
		final Array<Platform> platforms = this.platforms;
		
		final float playerWidth = player.getWidth();
		final float playerHeight = player.getHeight();
		final float halfPlayerWidth = playerWidth / 2f;
		
		tmp.set(player.getLastX(), player.getLastY());
		platformLayer.stageToLocalCoordinates(staticLayer.localToStageCoordinates(tmp));
		final float lastPlayerX = tmp.x;
		final float lastPlayerCenterX = lastPlayerX + halfPlayerWidth;
		final float lastPlayerRight = lastPlayerX + playerWidth;
		final float lastPlayerY = tmp.y;
		
		tmp.set(player.getX(), player.getY());
		platformLayer.stageToLocalCoordinates(staticLayer.localToStageCoordinates(tmp));
		
		final float cPlayerX = tmp.x;
		final float cPlayerCenterX = cPlayerX + halfPlayerWidth;
		final float cPlayerRight = cPlayerX + playerWidth;
		final float cPlayerY = tmp.y;
		final float cPlayerTop = cPlayerY + playerHeight;

		// Landing is tested only while isJumping() is false.
		boolean collideWithPlatform = !player.isJumping();
		boolean playerBumped = false;
		
		// Iterating backwards keeps indices valid when removeIndex drops the current platform.
		for (int i = platforms.size - 1; i >= 0; --i) {
			final Platform platform = platforms.get(i);
			final float platformY = platform.getY();
			final float platformTotalTop = platformY + platform.getTotalHeight();
			final float platformTop = platform.getTop();
			final float platformX = platform.getX();
			final Platform.Extra extra = platform.getExtra();
			
			// Did we move outside of our sight?
			if (platform.getHeight() + platformTotalTop < minY) {
				platforms.removeIndex(i);
				platform.remove();
			} else {
				if (extra instanceof Item) {
					final XActor extraActor = extra.getActor();
					// Box overlap of the player with the extra; the extra's coordinates are
					// relative to the platform, so they are offset by platform x and platform top.
					if (!(cPlayerRight < extraActor.getX() + platformX ||
						  cPlayerX > extraActor.getRight() + platformX ||
						  cPlayerTop < extraActor.getY() + platformTop ||
						  cPlayerY > extraActor.getTop() + platformTop)) {
						
						final Item item = (Item) extra;
						
						// The order is important here.
						collector.setupCollectable(item);
						// take() notifies only a listener that is already set, so setupCollectable
						// must come first.
						item.take();
						
						platform.setExtra(null);
						
						// After getting item we will handle jumpboosts on the next frame.
						return;
					}
				} else if (extra instanceof PowerUp) {
					final XActor extraActor = extra.getActor();
					if (!(cPlayerRight < extraActor.getX() + platformX ||
						  cPlayerX > extraActor.getRight() + platformX ||
						  cPlayerTop < extraActor.getY() + platformTop ||
						  cPlayerY > extraActor.getTop() + platformTop)) {
						
						((PowerUp) extra).activate();
						
						platform.setExtra(null);
						
						// After getting power-up we will handle it on the next frame.
						return;
					}
				}
				
				if (collideWithPlatform) {
					final float platformRight = platform.getRight();
					// The player's left edge, center and right edge are each swept from the last
					// position to the current one and tested against the platform's top line, so a
					// platform crossed between frames is still caught.
					if (intersectSegments(lastPlayerX, lastPlayerY, cPlayerX, cPlayerY, platformX, platformTop, platformRight, platformTop) ||
						intersectSegments(lastPlayerCenterX, lastPlayerY, cPlayerCenterX, cPlayerY, platformX, platformTop, platformRight, platformTop) ||
						intersectSegments(lastPlayerRight, lastPlayerY, cPlayerRight, cPlayerY, platformX, platformTop, platformRight, platformTop)) {
						
						if (extra instanceof JumpBoost) {
							((JumpBoost) extra).boost(player);
							collideWithPlatform = false;
						} else {
							// A true result from bump stops further landing tests this frame;
							// false lets later platforms still be tested.
							collideWithPlatform = !platform.bump(player);
						}
						
						if (!collideWithPlatform) {
							// Subtracting scroll maps the platform-layer top back into the
							// player's layer, snapping the player onto the surface.
							player.setY(platformTop - scroll);
						}
						
						playerBumped = true;
					}
				}
			}
		}

		// The player falls out only when alive, not landed this frame, and wholly below the bottom
		// edge, that is y under minus its height.
		if (player.isAlive() && !playerBumped && player.getY() < -playerHeight) {
			player.fall();
			player.remove();
		}
	}
	
}
