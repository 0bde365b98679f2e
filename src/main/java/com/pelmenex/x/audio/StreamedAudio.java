package com.pelmenex.x.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/**
 * An audio file streamed while it plays, as a libGDX Music.
 */
public class StreamedAudio implements Disposable {
	private final Music music;

	public StreamedAudio(FileHandle file) {
		music = Gdx.audio.newMusic(file);
	}

	public Music getMusic() {
		return music;
	}

	@Override
	public void dispose() {
		music.dispose();
	}
}
