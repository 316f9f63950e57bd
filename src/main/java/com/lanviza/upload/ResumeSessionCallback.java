package com.lanviza.upload;

import java.io.File;

import org.json.JSONObject;

import com.lanviza.http.ResponseCallback;

/**
 * Returns an endpoint address for a specific session in the backend.
 */

final class ResumeSessionCallback extends ResponseCallback {
    private BackgroundUploader uploader;
    private File file;
    private String sessionId;

    public ResumeSessionCallback(BackgroundUploader uploader, String sessionId, File file) {
        this.uploader = uploader;
        this.file = file;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        new StringBuilder("Resumed session with token ").append(sessionId).append(" => ").append(response);
        try {
            JSONObject json = new JSONObject(response);
            String responseEndpoint = json.getString("endpointAddress");
            // The endpoint is cached before requeueing, so the retry of this file takes the
            // direct-send branch.
            uploader.endpoints.put(sessionId, responseEndpoint);

            synchronized (uploader.lock) { // added to the beginning so it is uploaded next
                // Put back at the head because UploadTask removed it. On failure it is not
                // requeued and stays only on disk.
                uploader.pendingFiles.add(0, file);
            }

            uploader.handler.post(uploader.uploadRunnable);
        } catch (Exception e) {
            // we fail the uploader
            uploader.failed = true;
        }
    }

    @Override
    public final void onError(Throwable error, String response) {
        super.onError(error, response);
        // we fail the uploader
        uploader.failed = true;
    }
}
