package com.lanviza.utils;

import android.graphics.Bitmap;

/**
 * Checks on a screenshot before it is compressed and sent.
 */
public final class BitmapCompressor {
    private BitmapCompressor() {
    }

    /** A screenshot whose sample pixels all have one colour (nothing drawn yet) is blank. */
    public static boolean isBlank(Bitmap bitmap) {
        int[] samples = BitmapSignature.sample(bitmap);
        for (int pixel : samples) {
            if (pixel != samples[0]) {
                return false;
            }
        }
        return true;
    }
}
