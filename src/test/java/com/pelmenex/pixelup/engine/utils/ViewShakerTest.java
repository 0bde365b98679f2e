/*
 * Shakes a bare Actor with a ViewShaker around a rest position of (10, 20), with a reference size
 * of 480, stepping it in 1/60 s frames. It checks that a weaker shake during a stronger one leaves
 * the view where it is, that the view settles back at rest within 120 frames with no actions left,
 * and that after cancel the next frame puts it back at rest.
 */
package com.pelmenex.pixelup.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;

@RunWith(RobolectricTestRunner.class)
public class ViewShakerTest {

	private static void act(Actor view, int frames) {
		for (int i = 0; i < frames; i++)
			view.act(1 / 60f);
	}

	@Test
	public void shakeComesBackToRestWeakerWaitsCancelRestores() {
		Actor view = new Actor();
		ViewShaker shaker = new ViewShaker(view, 0.05f);
		shaker.setReferenceSize(480);
		shaker.setInitialViewPosition(10, 20);

		shaker.shake(1);
		act(view, 3);
		float x = view.getX();
		assertNotEquals(10, x, 1);
		// A 0.5 shake while the 1 shake runs does not move the view straight away.
		shaker.shake(0.5f);
		assertEquals(x, view.getX(), 0);
		act(view, 120);
		assertEquals(10, view.getX(), 1e-3f);
		assertEquals(20, view.getY(), 1e-3f);
		assertEquals(0, view.getActions().size);

		shaker.shake(0.5f);
		act(view, 3);
		assertNotEquals(10, view.getX(), 1);
		shaker.cancel();
		act(view, 1);
		assertEquals(10, view.getX(), 0);
		assertEquals(20, view.getY(), 0);
	}
}
