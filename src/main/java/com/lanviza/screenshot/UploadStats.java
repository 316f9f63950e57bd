package com.lanviza.screenshot;

/**
 * Counts of the screenshots sent and failed, and the bytes sent.
 */
final class UploadStats {
    int sent;
    int failed;
    long sentBytes;

    synchronized void recordSuccess(int bytes) {
        sent++;
        sentBytes += bytes;
    }

    synchronized void recordFailure() {
        failed++;
    }
}
