package com.lanviza.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * Converts each preview frame, laid out as a Y plane followed by interleaved V/U pairs, into a
 * rotated ARGB bitmap for the listener.
 */
final class FrameConverter implements Camera.PreviewCallback {
    private int[] pixelBuffer = null;
    private CameraController owner;

    private final FrameListener listener;

    public FrameConverter(CameraController owner, FrameListener listener) {
        this.owner = owner;
        this.pixelBuffer = null;
        this.listener = listener;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (owner.camera == null) {
            return;
        }

        try {
            final long timestamp = System.currentTimeMillis();

            int sw = camera.getParameters().getPreviewSize().width;
            final int sh = camera.getParameters().getPreviewSize().height;

            // YUV to RGB
            int[] rgb = pixelBuffer;

            // The int buffer is reused and is reallocated only when the preview size changes.
            int pixels = sw * sh;
            if (rgb == null || rgb.length != pixels) {
                pixelBuffer = rgb = new int[pixels];
            }

            int idx = 0;
            final int uvp = sw * sh;
            int yp = 0;

            for (int j = 0; j < sh; j++) {
                int u = 0, v = 0;
                // Each V/U row serves two luma rows, and each pair serves two pixels.
                int vu = uvp + (j >> 1) * sw;

                for (int i = 0; i < sw; i++) {
                    int y = (0xFF & data[yp]) - 16;
                    if (y < 0) {
                        y = 0;
                    }

                    if ((i & 1) == 0) {
                        v = (0xFF & data[vu++]) - 128;
                        u = (0xFF & data[vu++]) - 128;
                    }

                    // Fixed point with 10 fractional bits: 1192/1024 is about 1.164. Clamping to
                    // 262143 (2^18-1) leaves 8 bits after the 10-bit shift.
                    int y1192 = 1192 * y;
                    int r = (y1192 + 1634 * v);
                    int g = (y1192 - 833 * v - 400 * u);
                    int b = (y1192 + 2066 * u);

                    r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                    g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                    b = b < 0 ? 0 : (b > 262143 ? 262143 : b);

                    rgb[idx] = 0xff000000 | ((r << 6) & 0xff0000)
                            | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                    ++yp;
                    ++idx;
                }
            }

            Bitmap bmp = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixelBuffer, 0, sw, 0, 0, sw, sh);

            if (owner.displayOrientation != 0) {
                // Rotates by the inverse of the display orientation, so 90 becomes 270.
                float deg = 360 - owner.displayOrientation;
                Matrix m = new Matrix();
                m.postRotate(deg);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            }

            listener.onFrame(timestamp, bmp);

        } catch (Exception e) {
        }

        // This is set even when conversion failed, so the buffer still gets re-queued.
        owner.frameReady = true;
    }
}
