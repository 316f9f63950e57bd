package com.lanviza.screenshot;

import java.util.Map;

/**
 * The screenshot being sent, which ScreenshotTask keeps on the manager.
 */
final class PendingUpload {
    final Map<String, String> params;
    final byte[] data;
    final ScreenshotCallback callback;

    PendingUpload(Map<String, String> params, byte[] data, ScreenshotCallback callback) {
        this.params = params;
        this.data = data;
        this.callback = callback;
    }
}
