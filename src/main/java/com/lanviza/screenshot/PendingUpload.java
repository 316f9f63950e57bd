package com.lanviza.screenshot;

import java.util.Map;

/**
 * The screenshot being sent, kept so that a failed upload can be sent once more.
 */
final class PendingUpload {
    final Map<String, String> params;
    final byte[] data;
    final ScreenshotCallback callback;
    boolean retried;

    PendingUpload(Map<String, String> params, byte[] data, ScreenshotCallback callback) {
        this.params = params;
        this.data = data;
        this.callback = callback;
    }
}
