package com.lanviza.audio;

/**
 * The PCM format going in and the sample rate going out of a {@link SampleReducer}.
 */
public final class AudioConfig {
    public int inputSampleRate;
    public int outputSampleRate;
    public int channels;
    public int bitsPerSample;
}
