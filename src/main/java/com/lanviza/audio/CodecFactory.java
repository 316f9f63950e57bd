/*
 * Picks the sample reducer for a recording config, based on the ratio between its input and output
 * rates. Only mono 8-bit or 16-bit audio at an exact 4:1 or 2:1 ratio gets a decimator. Any other
 * config gets the pass-through reducer, and its output rate is overwritten with the input rate.
 * Callers must read the output rate after this call.
 */
package com.lanviza.audio;

public final class CodecFactory {
    private static final SampleReducer passThroughReducer = new PassThroughReducer();
    private static final SampleReducer decimate4x16 = new Decimate4x16Bit();
    private static final SampleReducer decimate4x8 = new Decimate4x8Bit();
    private static final SampleReducer decimate2x16 = new Decimate2x16Bit();
    private static final SampleReducer decimate2x8 = new Decimate2x8Bit();

    public static SampleReducer chooseReducer(AudioConfig config) {
        // The ratio must be exact. For 44100 in and 11025 out, 11025 << 2 is 44100, so it matches.
        // For 22051 in and 5512 out, the shift gives 22048, so it falls through.
        if (config.inputSampleRate == config.outputSampleRate << 2) {
            if (config.channels == 1 && config.bitsPerSample == 16) {
                return decimate4x16;
            }

            if (config.channels == 1 && config.bitsPerSample == 8) {
                return decimate4x8;
            }
        }

        if (config.inputSampleRate == config.outputSampleRate << 1) {
            if (config.channels == 1 && config.bitsPerSample == 16) {
                return decimate2x16;
            }

            if (config.channels == 1 && config.bitsPerSample == 8) {
                return decimate2x8;
            }
        }

        // nothing is dropped, so the rate stays
        config.outputSampleRate = config.inputSampleRate;
        // Stereo, other bit depths and inexact ratios all end here.
        return passThroughReducer;
    }
}
