package com.pelmenex.x.audio;

/**
 * Switch for every Vibration made with it.
 */
public class VibrationStream extends BaseFeedbackStream {
}
