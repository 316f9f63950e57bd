package com.lanviza.camera;

import android.graphics.Bitmap;

/**
 * Receives the camera overlay's frames, about one a second, as upright bitmaps.
 */
public interface FrameListener {
    void onFrame(long timestampMs, Bitmap frame);
}
