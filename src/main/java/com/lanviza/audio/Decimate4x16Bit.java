/*
 * Keeps bytes 0 and 1, the first 16-bit sample, of every 8-byte group, cutting the data to a
 * quarter; a trailing group shorter than 8 bytes is dropped.
 */
package com.lanviza.audio;

final class Decimate4x16Bit implements SampleReducer {
    @Override
    public final byte[] reduce(byte[] input, int offset, int length) {
        if (length == 0) {
            return new byte[0];
        } else {
            // For length 20, 20 >> 3 gives 2 whole groups, so the output is 4 bytes.
            byte[] output = new byte[(length >> 3) << 1];
            int outIndex = 0;

            // keep the first 16-bit sample of every four
            for (int end = length + offset - 7; offset < end; outIndex += 2) {
                int nextOut = outIndex + 1;
                int nextIn = offset + 1;
                output[outIndex] = input[offset];
                output[nextOut] = input[nextIn];
                offset = nextIn + 1 + 6;
            }

            return output;
        }
    }
}
