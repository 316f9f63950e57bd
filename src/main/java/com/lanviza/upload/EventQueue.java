package com.lanviza.upload;

import com.lanviza.Event;
import com.lanviza.UploadConfig;
import com.lanviza.utils.FileUtils;
import com.lanviza.options.ConnectionState;
import com.lanviza.api.ApiClient;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This queue handles upload of events to the backend. It is implemented as a single thread that
 * sends all events produced by the SDK, using the #enqueue method.
 */
public final class EventQueue {
    /**
     * Retry delay.
     */
    private static final int RETRY_DELAY_MS = 1000;

    /**
     * Request timeout in ms.
     */
    private static final int REQUEST_TIMEOUT_MS = 1000 * 15;

    /**
     * Poll timeout in ms.
     */
    private static final int POLL_TIMEOUT_MS = 10 * 1000;

    /**
     * Our configuration from the SDK.
     */
    UploadConfig config;

    /**
     * The thread object that implements the event write loop.
     */
    private EventManager writerThread;

    /**
     * Our client that communicates with the backend.
     */
    ApiClient uploadClient;

    /**
     * Eventual path where events can be saved.
     */
    File storageDir;

    /**
     * Name of the "events" endpoint.
     */
    private static final String EVENTS_NAME = "events";

    /**
     * Maximum batch size.
     */
    static final int MAX_BATCH_SIZE = 50;

    /**
     * Maximum number of queued events in the queue.
     */
    private static final int MAX_QUEUED_EVENTS = 256;

    /**
     * We should probably have a locking mechanism for the queue, here it is.
     */
    final Object lock = new Object();

    /**
     * Queued list of events.
     */
    Vector<Event> queuedEvents = new Vector<Event>();

    /**
     * Listener for connectivity state changes.
     */
    ConnectionState listener;

    /**
     * Sequence counter.
     */
    private int sequence;

    /**
     * Current sequence number of the event file (for disk writes).
     */
    int fileSequence = 0;

    /**
     * These are the file names that are saved
     */
    List savedFiles = new Vector();

    /**
     * Token of the anonymous session, based on the creation time.
     */
    static final String ANONYMOUS_TOKEN = "anonymous-" + System.currentTimeMillis();

    /**
     * Whether we're initialized or not.
     */
    boolean initialized = false;

    /**
     * Whether the queue is paused (not accepting events).
     */
    private boolean paused = false;

    /**
     * Current flush interval in milliseconds.
     */
    int flushIntervalMs = 1000;

    /**
     * Must match BackgroundUploader's prefix, which it uses to find and parse these files.
     */
    private static final String FILE_PREFIX = "lanviza-events";

    /**
     * True if the event queue is stopped and flushed.
     */
    boolean stopped = false;

    /**
     * True if the event queue is shutting down.
     */
    boolean shuttingDown = false;

    /**
     * Creates a queue object.
     */
    public EventQueue() {
        writerThread = new EventManager(this);
        // The writer thread starts before config, client and storage directory are set.
        writerThread.start();
    }

    /**
     * Stops this queue, flushing it to disk, if possible.
     */
    public final void stop() {
        if (writerThread != null) {
            writerThread.requestFlush();
        }
    }

    /**
     * Clears the event queue but without saving the events on disk.
     */
    public final void clearQueue() {
        synchronized (lock) {
            // Discarded events are not written to disk.
            queuedEvents.clear();
        }
    }

    /**
     * Marks the queue as shutting down and stops it.
     */
    public final void shutdown() {
        shuttingDown = true;
        // shuttingDown is already true when the flush is requested.
        stop();
    }

    /**
     * Sets the configuration for the event queue.
     */
    public final void setConfig(UploadConfig config) {
        this.config = config;
    }

    /**
     * Sets a listener that listens to connection state changes.
     */
    public final void setListener(ConnectionState listener) {
        this.listener = listener;
    }

    /**
     * Asks the writer thread to send the queued events for the configured session.
     */
    public final void flush() {
        if (config != null) {
            // Does nothing until setConfig has been called.
            writerThread.sendEvents(config.getSessionToken());
        }
    }

    /**
     * Sets the upload client.
     */
    public final void setUploadClient(ApiClient client) {
        uploadClient = client;
    }

    /**
     * Pauses the queue, or with false resumes it; while paused, new events are dropped.
     */
    public final void pause(boolean pause) {
        paused = pause;
    }

    /**
     * Sets the storage directory for this queue.
     */
    public final void setStorageDir(File storageDir) {
        this.storageDir = storageDir;
    }

    boolean isPaused() {
        return paused;
    }

    /**
     * Adds a raw event to the queue.
     */
    public final void enqueue(Event event) {
        // Events are dropped while paused.
        if (paused) return;

        synchronized (lock) {
            // Once 256 events are queued, new events are dropped without notice until the queue
            // drains.
            if (queuedEvents.size() < MAX_QUEUED_EVENTS) {
                queuedEvents.add(event);
            }
        }
    }

    /**
     * Any toJson failure aborts the whole array.
     */
    static JSONArray toJsonArray(List events) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator<Event> iterator = events.iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            array.put(event.toJson());
        }
        return array;
    }

    /**
     * Removes at most N events from the queue and returns them.
     */
    List drainQueue(int max) {
        List removed = new Vector(max);
        synchronized (lock) {
            // Removes from the front, so order is FIFO. A max of 0 or an empty queue returns an
            // empty list.
            while (max > 0 && queuedEvents.size() > 0) {
                removed.add(queuedEvents.remove(0));
                max--;
            }
        }
        return removed;
    }

    /**
     * Writes queued item into disk, using a unique file name.
     */
    void writeToDisk(String sessionId, String data) {
        // Without a storage directory the data is not written anywhere.
        if (storageDir == null) return;

        // The sequence number is used up even if the write fails, so the first file is 000001. The
        // six-digit padding keeps lexical order equal to numeric order up to 999999.
        fileSequence++;
        String filePath = storageDir.getAbsolutePath()
            + "/" + FILE_PREFIX + "."
            + sessionId + "."
            + String.format("%06d", fileSequence);
        new StringBuilder("Writing ").append(data.length()).append(" bytes to disk at ").append(filePath);
        try {
            byte[] bytes = data.getBytes("UTF-8");
            // On failure the exception is ignored and the path is not added to savedFiles.
            FileUtils.writeFile(new File(filePath), bytes);
            new StringBuilder("Saved to disk ").append(data.getBytes().length).append(" bytes");
            synchronized (lock) {
                savedFiles.add(filePath);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Extracts the session/camera id from the given disk event file name.
     */
    private static String extractSessionId(String name) {
        // Example: ".../lanviza-events.anonymous-1000.000001" yields "anonymous-1000". Returns
        // null without the prefix or a following dot.
        int i = name.lastIndexOf("/" + FILE_PREFIX + ".");
        if (i >= 0) {
            int start = i + ("/" + FILE_PREFIX + ".").length();
            int dot = name.indexOf('.', start);
            if (dot > 0) {
                return name.substring(start, dot);
            }
        }
        return null;
    }


}
