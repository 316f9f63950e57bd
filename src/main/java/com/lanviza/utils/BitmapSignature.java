package com.lanviza.utils;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * A cheap fingerprint of a screenshot: its size and the colours of a grid of sample pixels. Two
 * screenshots with the same signature are taken as unchanged.
 */
public final class BitmapSignature {
    private static final int GRID = 32;

    private final int width;
    private final int height;
    private final int[] samples;

    public BitmapSignature(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        samples = sample(bitmap);
    }

    public boolean differsFrom(Bitmap bitmap) {
        return bitmap.getWidth() != width || bitmap.getHeight() != height || !Arrays.equals(samples, sample(bitmap));
    }

    static int[] sample(Bitmap bitmap) {
        int[] pixels = new int[GRID * GRID];
        for (int y = 0; y < GRID; y++) {
            for (int x = 0; x < GRID; x++) {
                pixels[y * GRID + x] = bitmap.getPixel(x * (bitmap.getWidth() - 1) / (GRID - 1), y * (bitmap.getHeight() - 1) / (GRID - 1));
            }
        }
        return pixels;
    }
}
