/*
 * Holds the feedback attached to an appointment: a response id and an overall average rating kept
 * as text, converted by toJson and fromJson through the shared AppUtils Gson.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApptFeedback {
    @Expose
    @SerializedName("ResponseId")
    private long ResponseId;

    /**
     * Kept as a String, so callers must parse it before doing arithmetic; a missing key leaves it
     * null.
     */
    @Expose
    @SerializedName("TotalAverageRating")
    private String TotalAverageRating;

    public long getResponseId() {
        return ResponseId;
    }

    public void setResponseId(long responseId) {
        ResponseId = responseId;
    }

    public String getTotalAverageRating() {
        return TotalAverageRating;
    }

    public void setTotalAverageRating(String totalAverageRating) {
        TotalAverageRating = totalAverageRating;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    /**
     * Returns null for a null string and throws JsonSyntaxException for malformed JSON.
     */
    public static ApptFeedback fromJson(String jsn) {
        return AppUtils.getGson().fromJson(jsn, ApptFeedback.class);
    }
}
