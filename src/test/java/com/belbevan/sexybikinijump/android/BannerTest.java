/*
 * Launches the app under a simulated Android runtime and checks that the banner has a positive
 * visible height and that both screen containers are raised by that height, shrunk to fit, and
 * given a black strip over the banner area. It then checks the ad view's log after leaving,
 * returning and quitting.
 */
package com.belbevan.sexybikinijump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.pelmenex.x.content.Content;

/** The AdMob banner shows once loaded, the screens make room for it above their black strips, and it follows the activity. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void bannerPadsTheScreensAndFollowsTheActivity() {
		Device device = Runs.launch();
		int height = Runs.app(device).banner.getVisibleHeight();
		assertTrue(height > 0);
		int screens = 0;
		for (Actor actor : device.getStage().getRoot().getChildren()) {
			if (!(actor instanceof Content)) continue;
			Content content = (Content)actor;
			assertEquals(height, content.getY(), 0f);
			assertEquals(Device.HEIGHT - height, content.getHeight(), 0f);
			assertTrue(content + " has no black strip over the banner", hasStrip(content, height));
			screens++;
		}
		assertEquals(2, screens);

		device.leave();
		assertEquals("paused", last(Runs.logs("AdView")));
		device.comeBack();
		assertEquals("resumed", last(Runs.logs("AdView")));
		Runs.quit(device);
		assertEquals("destroyed", last(Runs.logs("AdView")));
	}

	private static boolean hasStrip(Content content, int height) {
		for (Actor actor : content.getChildren()) {
			// A strip counts only if it sits at y equal to minus the banner height, spans the full
			// device width and is black; e.g. a 50-pixel banner needs a black actor at 0, -50,
			// sized WIDTH by 50.
			if (actor.getX() == 0 && actor.getY() == -height && actor.getWidth() == Device.WIDTH && actor.getHeight() == height
				&& actor.getColor().equals(Color.BLACK)) return true;
		}
		return false;
	}

	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}
}
