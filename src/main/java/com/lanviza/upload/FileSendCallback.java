package com.lanviza.upload;

import java.io.File;

import com.lanviza.http.ResponseCallback;

/**
 * Fired when a single file was sent to server endpoint.
 */
final class FileSendCallback extends ResponseCallback {
    private BackgroundUploader uploader;
    private File file;

    public FileSendCallback(BackgroundUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    /**
     * Fired when files are successfully sent to the server.
     */
    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        // The length must be read before delete, because a deleted file reports a length of 0.
        uploader.sentBytes += file.length(); // assuming we successfully sent this file
        file.delete();

        // Chains the next upload. onError does not repost, so a failed send stops the chain and
        // leaves the file on disk.
        uploader.handler.postDelayed(uploader.uploadRunnable, 1);
    }

    @Override
    public final void onError(Throwable error, String response) {
        super.onError(error, response);
        new StringBuilder("Could not send ").append(file.getAbsolutePath()).append(" to server endpoint");
    }
}
