/*
 * Halves 8-bit mono audio by copying every other input byte into an output half the input length.
 */
package com.lanviza.audio;

final class Decimate2x8Bit implements SampleReducer {
    @Override
    public final byte[] reduce(byte[] input, int offset, int length) {
        if (length == 0) {
            return new byte[0];
        } else {
            byte[] output = new byte[length >> 1];
            int outIndex = 0;

            // keep one byte out of every two
            for (int end = length + offset - 1; offset < end; ++outIndex) {
                output[outIndex] = input[offset];
                // The step of 2 skips one byte. With offset 0 and length 4, the end is 3, so bytes
                // 0 and 2 are copied.
                offset = offset + 1 + 1;
            }

            return output;
        }
    }
}
