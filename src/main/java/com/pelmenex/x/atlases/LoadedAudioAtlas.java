package com.pelmenex.x.atlases;

import com.pelmenex.x.audio.LoadedAudio;

/**
 * Loaded audio by name.
 */
public class LoadedAudioAtlas extends Atlas<LoadedAudio> {
}
