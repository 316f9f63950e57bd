/*
 * Holds one event and turns it into a JSON object with its type, its time in milliseconds and its
 * data map under the keys "type", "timestamp" and "data".
 */
package com.lanviza;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One session event: its type, the time it happened and its data.
 */
public final class Event {
    private final int type;
    /**
     * Taken when the event is built, not when toJson runs, so an event that waits in a queue keeps
     * the time it happened.
     */
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, Object> data;

    public Event(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("timestamp", timestamp);
        json.put("data", new JSONObject(data));
        return json;
    }
}
