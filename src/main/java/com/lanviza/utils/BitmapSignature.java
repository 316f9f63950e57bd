package com.lanviza.utils;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * The fingerprint of a screenshot: its size and the colours of every pixel, so that a change as
 * small as a typed letter counts. Two screenshots with the same signature are taken as unchanged.
 */
public final class BitmapSignature {
    private static final int GRID = 32;

    private final int width;
    private final int height;
    private final int[] samples;

    public BitmapSignature(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        samples = pixels(bitmap);
    }

    public boolean differsFrom(Bitmap bitmap) {
        return bitmap.getWidth() != width || bitmap.getHeight() != height || !Arrays.equals(samples, pixels(bitmap));
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** A grid of sample pixels, for BitmapCompressor.isBlank. */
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
