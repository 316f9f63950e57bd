package com.lanviza.upload;

import java.io.File;

final class UploadTask implements Runnable {
    private BackgroundUploader uploader;

    UploadTask(BackgroundUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * Runs the background task, uploading the next pending file.
     *
     * @see BackgroundUploader#scheduleUpload
     */
    @Override
    public final void run() {
        // get a reference for one of the files with lock
        // we separate the bottleneck of synchronization from the actual upload
        File target = null;
        // Only the removal of the head is locked. The network call runs outside the lock, so other
        // threads are not blocked while it runs.
        synchronized (uploader.lock) {
            if (uploader.pendingFiles.size() > 0) {
                target = uploader.pendingFiles.remove(0);
            }
        }
        // On an empty queue nothing is posted again, so the chain stops until scheduleUpload is
        // called.
        if (target != null) {
            new StringBuilder("Uploading file ").append(target.getAbsolutePath());
            uploader.dispatchFile(target);
        }
    }
}
