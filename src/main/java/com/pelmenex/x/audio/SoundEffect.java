package com.pelmenex.x.audio;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * A loaded sound played at its own volume while its stream is enabled.
 */
public class SoundEffect {
	private final LoadedAudio audio;
	private final SoundStream stream;

	private float volume = 1f;

	private long playIntervalLimit;
	private long lastPlayTime;

	public SoundEffect(LoadedAudio audio, SoundStream stream) {
		this.audio = audio;
		this.stream = stream;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	/**
	 * A play less than this many milliseconds after the last one is skipped; 0 skips none.
	 */
	public void setPlayIntervalLimit(long playIntervalLimit) {
		this.playIntervalLimit = playIntervalLimit;
	}

	public void play() {
		if (!stream.isEnabled())
			return;

		long now = TimeUtils.millis();

		if (now - lastPlayTime < playIntervalLimit)
			return;

		lastPlayTime = now;

		audio.getSound().play(volume);
	}
}
