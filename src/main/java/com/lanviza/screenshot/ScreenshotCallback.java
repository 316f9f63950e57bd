package com.lanviza.screenshot;

import com.lanviza.http.ResponseCallback;

/**
 * Upload result handler for one screenshot. A success records the byte count and schedules the
 * next capture. A failure records the failure and goes on to the next capture (uploadFailed).
 */
final class ScreenshotCallback extends ResponseCallback {

	private ScreenshotManager manager;

    private int index;

    public ScreenshotCallback(ScreenshotManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }


    @Override
    public final void onFailure(Throwable exception, String s) {
        super.onFailure(exception, s);
        String logMessage = "Failed to send screenshot # " + manager.screenshotSeq + ", Message: " + exception.getMessage();
        manager.uploadStats.recordFailure();
        manager.uploadFailed();
    }

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        manager.uploadStats.recordSuccess(index);
        manager.scheduleNextScreenshot();
    }

}
