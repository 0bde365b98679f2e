package com.pelmenex.x.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/**
 * A short audio file loaded whole into memory as a libGDX Sound.
 */
public class LoadedAudio implements Disposable {
	private final Sound sound;

	public LoadedAudio(FileHandle file) {
		sound = Gdx.audio.newSound(file);
	}

	public Sound getSound() {
		return sound;
	}

	@Override
	public void dispose() {
		sound.dispose();
	}
}
