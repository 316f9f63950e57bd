package com.lanviza.upload;

import com.lanviza.UploadConfig;
import com.lanviza.api.ApiClient;
import com.lanviza.http.ResponseCallback;

import java.util.List;

/**
 * The writer thread of an EventQueue: every flush interval it sends the queued events in batches
 * to the session's endpoint; what can't be sent stays queued and is retried. requestFlush writes
 * what is still queued to disk, on the caller's thread.
 */
final class EventManager extends Thread {
    private final EventQueue queue;
    private final Object sending = new Object();
    private boolean sendRequested = false;

    EventManager(EventQueue queue) {
        super("lanviza-event-writer");
        setDaemon(true);
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.initialized = true;
        while (!queue.stopped) {
            synchronized (this) {
                try {
                    if (!sendRequested) {
                        wait(queue.flushIntervalMs);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                sendRequested = false;
            }
            sendQueued();
        }
    }

    /** Wakes the thread to send now. */
    synchronized void sendEvents(String sessionToken) {
        sendRequested = true;
        notify();
    }

    private void sendQueued() {
        UploadConfig config = queue.config;
        ApiClient client = queue.uploadClient;
        if (config == null || client == null) {
            return;
        }
        synchronized (sending) {
            List batch;
            while (!(batch = queue.drainQueue(EventQueue.MAX_BATCH_SIZE)).isEmpty()) {
                final boolean[] sent = {false};
                try {
                    client.sendEvents("20160307-2da0b59c", config.getSessionToken(), EventQueue.toJsonArray(batch).toString(), new ResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            sent[0] = true;
                        }
                    });
                } catch (Exception e) {
                    new StringBuilder("Could not send events: ").append(e);
                }
                if (!sent[0]) {
                    synchronized (queue.lock) {
                        queue.queuedEvents.addAll(0, batch);
                    }
                    return;
                }
            }
        }
    }

    /** Writes the queued events to disk under the session's token (or the anonymous one). */
    void requestFlush() {
        synchronized (sending) {
            UploadConfig config = queue.config;
            String sessionId = config != null ? config.getSessionToken() : EventQueue.ANONYMOUS_TOKEN;
            List events = queue.drainQueue(queue.queuedEvents.size());
            if (!events.isEmpty()) {
                try {
                    queue.writeToDisk(sessionId, EventQueue.toJsonArray(events).toString());
                } catch (Exception e) {
                    new StringBuilder("Could not save events: ").append(e);
                }
            }
            if (queue.shuttingDown) {
                queue.stopped = true;
            }
        }
    }
}
