package com.pelmenex.x.atlases;

import com.pelmenex.x.audio.StreamedAudio;

/**
 * Streamed audio by name.
 */
public class StreamedAudioAtlas extends Atlas<StreamedAudio> {
}
