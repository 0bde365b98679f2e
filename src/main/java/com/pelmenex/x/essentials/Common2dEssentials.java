package com.pelmenex.x.essentials;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.audio.MusicStream;
import com.pelmenex.x.audio.SoundStream;
import com.pelmenex.x.audio.VibrationStream;
import com.pelmenex.x.content.ContentPool;
import com.pelmenex.x.content.ContentStack;
import com.pelmenex.x.graphics.Resolution;
import com.pelmenex.x.input.Accelerometer;
import com.pelmenex.x.math.Space;
import com.pelmenex.x.resolvers.PathResolver;
import com.pelmenex.x.scene.StepAction;
import com.pelmenex.x.secure.Secure;
import com.pelmenex.x.serialization.Xpsl;
import com.pelmenex.x.step.SequenceStep;
import com.pelmenex.x.utils.PoolContainer;

/**
 * The services of a 2D app: a stage in screen pixels holding the content stack, the content pool,
 * resolution and paths, audio and vibration streams, storage helpers and input.
 */
public class Common2dEssentials {

	/**
	 * Every setter returns the builder.
	 */
	public static class Builder {
		private Class<?>[] contentPoolConstructorPattern = new Class<?>[0];
		private Xpsl xpsl;

		/**
		 * Accepted for the app's builder; no remote input is offered, so the value is not kept.
		 */
		public Builder setRemoteInput(boolean remoteInput) {
			return this;
		}

		/**
		 * Accepted for the app's builder; no performance monitor is offered, so the value is not kept.
		 */
		public Builder setMonitorPerformance(boolean monitorPerformance) {
			return this;
		}

		/**
		 * Parameter types of the constructor the content pool builds contents with.
		 */
		public Builder setContentPoolConstructorPattern(Class<?>[] pattern) {
			this.contentPoolConstructorPattern = pattern;
			return this;
		}

		public Builder setXpsl(Xpsl xpsl) {
			this.xpsl = xpsl;
			return this;
		}

		/**
		 * Needs libGDX to be running: the stage and the resolution read the screen.
		 */
		public Common2dEssentials build() {
			return new Common2dEssentials(this);
		}
	}

	private final Stage stage;
	private final ContentStack contentStack;
	private final ContentPool contentPool;
	private final Resolution resolution;
	private final PathResolver pathResolver;
	private final Space space = new Space();
	private final DeltaTime deltaTime = new DeltaTime();
	private final PoolContainer pools = new PoolContainer(StepAction.class, SequenceStep.class);
	private final MusicStream musicStream = new MusicStream();
	private final SoundStream soundStream = new SoundStream();
	private final VibrationStream vibrationStream = new VibrationStream();
	private final Xpsl xpsl;
	private final Secure secure = new Secure();
	private final SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
	private final Accelerometer accelerometer = new Accelerometer();

	private Common2dEssentials(Builder builder) {
		stage = new Stage(new ScreenViewport());
		contentPool = new ContentPool(builder.contentPoolConstructorPattern);
		contentStack = new ContentStack(stage);
		resolution = new Resolution(Gdx.graphics.getWidth());
		pathResolver = new PathResolver(resolution);
		xpsl = builder.xpsl;
	}

	public Stage getStage() {
		return stage;
	}

	public ContentStack getContentStack() {
		return contentStack;
	}

	public ContentPool getContentPool() {
		return contentPool;
	}

	/**
	 * Keeps this many pixels free at the bottom of the screen, below every content. Applied by
	 * the next resize.
	 */
	public void setPadding(int padding) {
		contentStack.setPadding(padding);
	}

	public Resolution getResolution() {
		return resolution;
	}

	public PathResolver getPathResolver() {
		return pathResolver;
	}

	public Space getSpace() {
		return space;
	}

	public DeltaTime getDeltaTime() {
		return deltaTime;
	}

	public PoolContainer getPools() {
		return pools;
	}

	public MusicStream getMusicStream() {
		return musicStream;
	}

	public SoundStream getSoundStream() {
		return soundStream;
	}

	public VibrationStream getVibrationStream() {
		return vibrationStream;
	}

	public Xpsl getXpsl() {
		return xpsl;
	}

	public Secure getSecure() {
		return secure;
	}

	public SkeletonRenderer getSkeletonRenderer() {
		return skeletonRenderer;
	}

	public Accelerometer getAccelerometer() {
		return accelerometer;
	}

	public void dispose() {
		stage.dispose();
	}
}
