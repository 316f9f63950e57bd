package com.lanviza.activities;

/**
 * @hide
 * Runnable used to update download progress
 */
final class ProgressUpdateRunnable implements Runnable {
    private int totalBytes;
    private int downloadedBytes;
    private AutoUpdateActivity activity;

    /**
     * Constructs a new UI updater
     *
     * @param activity        Auto-Update activity
     * @param totalBytes      number of total bytes expected to download
     * @param downloadedBytes number of bytes downloaded so far
     */
    ProgressUpdateRunnable(AutoUpdateActivity activity, int totalBytes, int downloadedBytes) {
        this.activity = activity;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    /**
     * Implements the progress update runnable, in kilobytes
     */
    @Override
    public final void run() {
        try {
            this.activity.progressDialog.setIndeterminate(false);
            this.activity.progressDialog.setMax(totalBytes >> 10);
            this.activity.progressDialog.setProgress(downloadedBytes >> 10);
        } catch (Exception ignored) {
        }
    }
}
