/*
 * Holds one country entry as read from or written to JSON, with each field bound to a fixed key by
 * @SerializedName.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryCode {
    /**
     * A key missing from the JSON leaves this id at 0.
     */
    @Expose
    @SerializedName("CountryId")
    private long CountryId;
    @Expose
    @SerializedName("CountryName")
    private String CountryName;

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
}
