/*
 * Launches the game with Runs.launch and takes the PlayerCharacter's SkeletonData, so each test
 * works on real bones, slots and region attachments. One test returns a pooled skeleton to its
 * SkeletonPool when the actor leaves its parent. Another logs the calls a SkeletonProcedure
 * receives as skeletons and procedures are swapped. The third draws through a SpriteBatch that
 * records the vertex extent, and mirrors a slot onto a plain Actor with reflect.
 */
package com.pelmenex.x.scene.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belbevan.sexybikinijump.device.Device;
import com.pelmenex.pixelup.Runs;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.pelmenex.pixelup.engine.PlayerCharacter;
import com.pelmenex.x.spine.SkeletonBoundingBox;
import com.pelmenex.x.spine.SkeletonPool;
import com.pelmenex.x.spine.SkeletonProcedure;

/** Skeleton actors on the hero's skeleton data, as the running game loaded it. */
@RunWith(RobolectricTestRunner.class)
public class SkeletonActorTest {

	private SkeletonData data;

	@Before
	public void startGame() {
		Device device = Runs.launch();
		data = find(device.getStage().getRoot(), PlayerCharacter.class).getSkeleton().getData();
	}

	/**
	 * Depth-first search for the first child of the type; null when none is found.
	 */
	private static <T> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) return type.cast(child);
			T found = child instanceof Group ? find((Group)child, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void pooledSkeletonGoesBackToItsPoolWhenActorLeaves() {
		SkeletonPool pool = new SkeletonPool(data);
		SkeletonPool.PooledSkeleton skeleton = pool.obtain();
		PooledSkeletonActor actor = new PooledSkeletonActor();
		// The overload that takes a plain Skeleton refuses it with UnsupportedOperationException,
		// even when the object is pooled; the PooledSkeleton overload accepts it.
		assertThrows(UnsupportedOperationException.class, () -> actor.setSkeleton((Skeleton)skeleton));
		actor.setSkeleton(skeleton);
		// Turns the head so the test can see the pose reset when the skeleton comes back out of
		// the pool.
		skeleton.findBone("head").setRotation(45);
		Group parent = new Group();
		parent.addActor(actor);
		assertEquals(0, pool.getFree());

		// The first removal returns the skeleton; adding and removing again does not return it a
		// second time, so free stays 1.
		actor.remove();
		assertEquals(1, pool.getFree());
		parent.addActor(actor);
		actor.remove();
		assertEquals(1, pool.getFree());
		assertSame(skeleton, pool.obtain());
		// The skeleton obtained again has the setup rotation from the data, not the 45 set above.
		assertEquals(data.findBone("head").getRotation(), skeleton.findBone("head").getRotation(), 0);
	}

	@Test
	public void procedureMovesBetweenSkeletons() {
		List<String> log = new ArrayList<>();
		SkeletonActor actor = new SkeletonActor();
		actor.setProcedure(new Procedure("a", log));
		actor.setSkeleton(new Skeleton(data));
		actor.setSkeleton(new Skeleton(data));
		actor.setProcedure(new Procedure("b", log));
		actor.act(0.1f);
		// A procedure set without a skeleton is only integrated. Each new skeleton is installed,
		// and the old one is uninstalled first. A replaced procedure is uninstalled and detached,
		// then the new one is integrated and installed. act applies only the current procedure.
		assertEquals(Arrays.asList("a integrate", "a install", "a uninstall", "a install", "a uninstall", "a detach",
			"b integrate", "b install", "b apply"), log);
	}

	@Test
	public void drawnInsideItsBoxOrNothingWithoutSkeletonAndReflectedOntoAnActor() {
		SkeletonActor actor = new SkeletonActor(new SkeletonRenderer(), new Skeleton(data));
		// updateSize takes the actor's size from the skeleton's bounding box, which the drawn
		// extent below must match exactly.
		actor.setBoundingBox(new SkeletonBoundingBox()).updateSize();
		actor.setPosition(100, 200);
		// Min x, min y, max x, max y, started at the extremes so the first vertex sets them.
		float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(Texture texture, float[] vertices, int offset, int count) {
				// SpriteBatch vertices take 5 floats each (x, y, colour, u, v), so only the first
				// two of each group are read.
				for (int i = offset; i < offset + count; i += 5) {
					box[0] = Math.min(box[0], vertices[i]);
					box[1] = Math.min(box[1], vertices[i + 1]);
					box[2] = Math.max(box[2], vertices[i]);
					box[3] = Math.max(box[3], vertices[i + 1]);
				}
			}
		};
		batch.begin();
		// One with no skeleton draws nothing.
		new SkeletonActor().draw(batch, 1);
		actor.draw(batch, 1);
		batch.end();
		assertEquals(100, box[0], 1e-3f);
		assertEquals(200, box[1], 1e-3f);
		assertEquals(100 + actor.getWidth(), box[2], 1e-3f);
		assertEquals(200 + actor.getHeight(), box[3], 1e-3f);

		Slot head = actor.getSlot("head");
		head.getBone().setRotation(30);
		actor.updateWorldTransform();
		RegionAttachment attachment = (RegionAttachment)head.getAttachment();
		// Spine 3.8 gives the corners as bottom right, bottom left, top left, top right.
		float[] v = new float[8];
		attachment.computeWorldVertices(head.getBone(), v, 0, 2);
		Actor image = new Actor();
		image.setSize(attachment.getWidth(), attachment.getHeight());
		// reflect sets the image's centre, rotation and x scale so that its width times scale
		// matches the head region's bottom edge.
		actor.reflect("head", image);
		assertEquals((v[0] + v[4]) / 2, image.getX() + image.getWidth() / 2, 1e-3f);
		assertEquals((v[1] + v[5]) / 2, image.getY() + image.getHeight() / 2, 1e-3f);
		assertEquals(MathUtils.atan2(v[1] - v[3], v[0] - v[2]) * MathUtils.radDeg, image.getRotation(), 1e-2f);
		assertEquals((float)Math.hypot(v[0] - v[2], v[1] - v[3]), image.getWidth() * image.getScaleX(), 1e-3f);
	}

	/**
	 * Records each call as its name plus the step; integrate with null is logged as a detach.
	 */
	private static final class Procedure implements SkeletonProcedure {
		private final String name;
		private final List<String> log;

		Procedure(String name, List<String> log) {
			this.name = name;
			this.log = log;
		}

		@Override
		public void integrate(SkeletonActor actor) {
			log.add(name + (actor == null ? " detach" : " integrate"));
		}

		@Override
		public void install(Skeleton skeleton) {
			log.add(name + " install");
		}

		@Override
		public void uninstall() {
			log.add(name + " uninstall");
		}

		@Override
		public void apply(float delta, SkeletonActor actor, Skeleton skeleton) {
			log.add(name + " apply");
		}
	}
}
