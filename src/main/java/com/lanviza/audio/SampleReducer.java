package com.lanviza.audio;

/**
 * Turns a range of PCM bytes into the bytes that are kept at the output sample rate.
 */
public interface SampleReducer {
    byte[] reduce(byte[] input, int offset, int length);
}
