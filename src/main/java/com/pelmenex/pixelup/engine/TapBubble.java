/*
 * A tap-to-fill bubble: a chat bubble with a bar whose fill tracks a timer that drains with
 * elapsed time and grows by 0.6 per touch. show arms both callbacks and starts the timer at half
 * of 12. act removes the group and runs onSuccess once the timer exceeds 12, or onNoSuccess once
 * it drops below 0, so show must be called before the group acts. setSize centres the parts, with
 * the bubble at the bottom and the bar over it.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.pixelup.Shared;
import com.pelmenex.pixelup.assets.GameAssets;
import com.pelmenex.x.scene.TouchListener;
import com.pelmenex.x.scene.actors.TextureActor;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

public class TapBubble extends Group {
	private final TextureActor chatBubble = new TextureActor(); 
	private final TextureActor barBackground = new TextureActor(); 
	private final TextureActor barFill = new TextureActor();
	 
	private final Shared shared;
	private final PlayerCharacter playerCharacter;

	private Runnable onSuccess;
	private Runnable onNoSuccess;
	
	/**
	 * The timer's upper bound. Starting from 6, the bubble fails after 6 seconds with no taps, and
	 * each tap adds 0.6 seconds.
	 */
	private static final float time = 12f;
	
	private float stateTime;
	
	public TapBubble(final Shared shared, PlayerCharacter playerCharacter){
		this.shared = shared;
		this.playerCharacter = playerCharacter;
	
		chatBubble.setRegion(shared.getAssets().getAssets(GameAssets.class).getRegions().getChatBubble());
		
		barBackground.setRegion(shared.getAssets().getAssets(GameAssets.class).getRegions().getJumpBarBackground());
		
		barFill.setRegion(shared.getAssets().getAssets(GameAssets.class).getRegions().getJumpBarFill());
		
		addActor(chatBubble);
		addActor(barBackground);
		addActor(barFill);
		
		barFill.setOrigin(0, getHeight() / 2F);
		
		addListener(new TouchListener() {
			@Override
			public void touched() {
				shared.getAssets().getAssets(GameAssets.class).getSounds().getFall().play();
				stateTime += 0.6F;
			}
		});
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime -= delta;
		if(stateTime < 0){
			remove();
			onNoSuccess.run();
		} else if(stateTime > time){
			remove();
			onSuccess.run();
		} else {
			// The fill width is the ratio, so 6/12 gives half width, scaled from the origin set at
			// the left edge.
			barFill.setScaleX(stateTime / time);
		}
	}

	public void show(Runnable onSuccess, Runnable onNoSuccess){
		this.onSuccess = onSuccess;
		this.onNoSuccess = onNoSuccess;
		stateTime = time / 2F;
		barBackground.getColor().a = 0F;
		barFill.getColor().a = 0F;
		chatBubble.setScale(0F);
		
		chatBubble.addAction(Steps.action(ActorSteps.scaleTo(1F, 1F, 0.3F, Interpolation.circleOut)));
		// The bar fades in only after the 0.3 s bubble scale-in, with both bar parts fading over
		// 0.2 s.
		barBackground.addAction(Steps.action(Steps.sequence(Steps.delay(0.3F), ActorSteps.alphaTo(1F, 0.2F, Interpolation.circleOut))));
		barFill.addAction(Steps.action(Steps.sequence(Steps.delay(0.3F), ActorSteps.alphaTo(1F, 0.2F, Interpolation.circleOut))));
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		
		chatBubble.setPosition((width / 2F) - (chatBubble.getWidth() / 2F), 0F);
		barBackground.setPosition((width / 2F) - (barBackground.getWidth() / 2F) , chatBubble.getY() + (chatBubble.getHeight() * 0.53F));
		barFill.setPosition(barBackground.getX() + (barBackground.getWidth() / 2F) - barFill.getWidth() / 2F, barBackground.getY() + (barBackground.getHeight() / 2F) - barFill.getHeight() / 2F);
	}	
}
