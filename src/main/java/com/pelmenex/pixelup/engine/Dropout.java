/*
 * Collectable that flies to a target and is taken on arrival: track queues a 0.3 s circleOut move
 * toward the target, then the take runnable, then removal from its parent. Taking happens only if
 * the target still has a parent, and at most once, since the runnable forgets the target
 * afterwards.
 */
package com.pelmenex.pixelup.engine;

import com.badlogic.gdx.math.Interpolation;
import com.pelmenex.pixelup.engine.utils.TrackStep;
import com.pelmenex.x.scene.actors.XActor;
import com.pelmenex.x.scene.steps.ActorSteps;
import com.pelmenex.x.step.Steps;

public final class Dropout extends BaseCollectable {

	private final class TakeRunnable implements Runnable {
		
		private XActor target;
		
		public void setTarget(XActor target) {
			this.target = target;
		}
		
		@Override
		public void run() {
			if (target != null && target.hasParent()) {
				take();
				target = null;
			}
		}
	}
	
	private final TakeRunnable takeRunnable = new TakeRunnable();
	
	private boolean tracking;
	
	public void track(XActor target) {
		// Calling track again before take or reset throws.
		if (tracking) {
			throw new IllegalStateException("Dropout is already tracking a target.");
		}
		
		tracking = true;
		takeRunnable.setTarget(target);

		addStep(Steps.sequence(
				TrackStep.obtain(target, 0.3f, Interpolation.circleOut, this),
				Steps.run(takeRunnable),
				ActorSteps.remove(this)
			));
	}
	
	@Override
	public void take() {
		tracking = false;
		super.take();
	}
	
	@Override
	public void reset() {
		super.reset();
		tracking = false;
		takeRunnable.setTarget(null);
	}

}
