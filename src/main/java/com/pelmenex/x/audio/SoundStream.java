package com.pelmenex.x.audio;

/**
 * Switch for every SoundEffect made with it.
 */
public class SoundStream extends BaseFeedbackStream {
}
