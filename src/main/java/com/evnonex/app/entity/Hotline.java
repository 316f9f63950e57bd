/*
 * Pairs a numeric hotline type with a string value for JSON mapping under fixed keys.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hotline {
    @Expose
    @SerializedName("HotlineType")
    private long HotlineType;

    @Expose
    @SerializedName("Value")
    private String Value;

    public Hotline() {
    }

    public long getHotlineType() {
        return HotlineType;
    }

    public void setHotlineType(long hotlineType) {
        HotlineType = hotlineType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
