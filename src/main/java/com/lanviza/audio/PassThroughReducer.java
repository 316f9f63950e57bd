package com.lanviza.audio;

import java.util.Arrays;

final class PassThroughReducer implements SampleReducer {
    @Override
    public final byte[] reduce(byte[] input, int offset, int length) {
        // the rate stays: copy the range as it is
        return Arrays.copyOfRange(input, offset, offset + length);
    }
}
