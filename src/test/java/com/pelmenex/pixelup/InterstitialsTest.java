package com.pelmenex.pixelup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.x.app.backend.InterstitialInterface;
import com.pelmenex.x.app.backend.collections.InterstitialCollection;

/** Each run's prepare loads the interstitials; a game over shows the first loaded one, AdMob before Chartboost. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {

	@Test
	public void gameOverShowsTheFirstLoadedInterstitialAndItsCloseDropsAFrame() {
		Device device = Runs.launch();
		BikiniBabe app = Runs.app(device);
		InterstitialCollection ads = app.getBackend().getInterstitials();
		InterstitialInterface admob = ads.get(InterstitialInterface.Provider.ADMOB);
		InterstitialInterface chartboost = ads.get(InterstitialInterface.Provider.CHARTBOOST);
		// The game was prepared with the intro.
		assertTrue(admob.isReady() && chartboost.isReady());
		final List<Float> deltas = new ArrayList<>();
		device.getStage().addActor(new Actor() {
			@Override
			public void act(float delta) {
				deltas.add(delta);
			}
		});

		Runs.gameOver(device);
		assertFalse(admob.isReady());
		assertTrue(chartboost.isReady());
		deltas.clear();
		device.frames(5);
		// The ad closed: the frame after it acts with no time passed.
		assertEquals(1, deltas.stream().filter(d -> d == 0f).count());

		// With AdMob used up, Chartboost is next.
		app.getInterstitial().showLoadedInterstitial();
		assertFalse(chartboost.isReady());
		// Replay: the new run's prepare loads both again.
		device.tap(240, 400);
		device.frame();
		assertTrue(admob.isReady() && chartboost.isReady());
	}
}
