package com.pelmenex.x.audio;

import com.badlogic.gdx.audio.Music;

/**
 * Loops one music at a time. Disabling pauses it and enabling resumes it.
 */
public class MusicStream extends BaseFeedbackStream {
	private StreamedAudio audio;

	private float volume = 1f;

	/**
	 * Stops the music playing before, if it is another one. While disabled the music only starts
	 * once the stream is enabled.
	 */
	public void play(StreamedAudio audio) {
		if (this.audio != null && this.audio != audio)
			this.audio.getMusic().stop();

		this.audio = audio;

		Music music = audio.getMusic();
		music.setLooping(true);
		music.setVolume(volume);

		if (isEnabled())
			music.play();
	}

	public void setVolume(float volume) {
		this.volume = volume;

		if (audio != null)
			audio.getMusic().setVolume(volume);
	}

	@Override
	protected void onStateChanged(boolean enabled) {
		if (audio == null)
			return;

		if (enabled)
			audio.getMusic().play();
		else
			audio.getMusic().pause();
	}
}
