package com.norrolor.util;

import com.google.a.j;
import com.google.a.k;
import com.google.a.o;
import com.google.a.p;
import com.google.a.q;

/**
 * Gson adapter that writes a date-time value as its string form and parses it back.
 */
public final class DateTimeTypeAdapter
        implements j, q {
    /**
     * Serializes the date-time value as a string primitive.
     *
     * @param javaObject The date-time value to convert.
     * @return The value as a string primitive.
     */
    @Override
    public k a(Object javaObject) {
        // Writes the toString form, which the parse method must accept for a round trip. A null
        // value throws NullPointerException here.
        org.a.a.f dt = (org.a.a.f) javaObject;
        return new p(dt.toString());
    }

    /**
     * Parses the date-time value from the string held by the json element.
     *
     * @param json The json element to parse.
     * @return The parsed date-time value.
     */
    @Override
    public Object a(k json)
            throws o {
        return org.a.a.f.a(json.b());
    }
}
