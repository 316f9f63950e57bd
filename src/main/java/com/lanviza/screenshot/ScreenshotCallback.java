package com.lanviza.screenshot;

import com.lanviza.http.ResponseCallback;

/**
 * Upload result handler for one screenshot. A success records the byte count and schedules the
 * next capture. A failure records the failure and goes on to the next capture (uploadFailed).
 */
final class ScreenshotCallback extends ResponseCallback {

	private ScreenshotManager manager;

    private int bytes;

    public ScreenshotCallback(ScreenshotManager manager, int bytes) {
        this.manager = manager;
        this.bytes = bytes;
    }


    @Override
    public final void onFailure(Throwable exception, String response) {
        super.onFailure(exception, response);
        String logMessage = "Failed to send screenshot # " + manager.screenshotSeq + ", Message: " + exception.getMessage();
        manager.uploadStats.recordFailure();
        manager.uploadFailed();
    }

    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        manager.uploadStats.recordSuccess(bytes);
        manager.scheduleNextScreenshot();
    }

}
