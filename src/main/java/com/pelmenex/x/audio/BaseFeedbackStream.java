package com.pelmenex.x.audio;

/**
 * An on/off switch for one kind of feedback (music, sound or vibration). It starts enabled, and the
 * listener hears each change of state.
 */
public class BaseFeedbackStream {
	public static interface OnStateChangedListener {
		void onStateChanged(BaseFeedbackStream source, boolean enabled);
	}

	private boolean enabled = true;

	private OnStateChangedListener onStateChangedListener;

	public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
		this.onStateChangedListener = onStateChangedListener;
	}

	/**
	 * Setting the current state again changes nothing and tells no one.
	 */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;

		this.enabled = enabled;

		onStateChanged(enabled);

		if (onStateChangedListener != null)
			onStateChangedListener.onStateChanged(this, enabled);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Flips the state and returns the new one.
	 */
	public boolean toggle() {
		setEnabled(!enabled);

		return enabled;
	}

	/**
	 * Runs on each change, before the listener.
	 */
	protected void onStateChanged(boolean enabled) {
	}
}
