package com.lanviza.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, in the order they were put.
 */
public final class RequestParams {
    final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
