package com.norrolor.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.threeten.bp.Instant;

import java.lang.reflect.Type;

/**
 * Gson adapter that writes a date-time value as its string form and parses it back.
 */
public final class DateTimeTypeAdapter
        implements JsonSerializer<Instant>, JsonDeserializer<Instant> {
    /**
     * Serializes the date-time value as a string primitive.
     *
     * @param src The date-time value to convert.
     * @return The value as a string primitive.
     */
    @Override
    public JsonElement serialize(Instant src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the toString form, which the parse method must accept for a round trip. A null
        // value throws NullPointerException here.
        return new JsonPrimitive(src.toString());
    }

    /**
     * Parses the date-time value from the string held by the json element.
     *
     * @param json The json element to parse.
     * @return The parsed date-time value.
     */
    @Override
    public Instant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return Instant.parse(json.getAsString());
    }
}
