/*
 * Carries one success flag read from the JSON key "Result", even though the Java field is named
 * Success.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class Result
 */
public class Result {

    @SerializedName("Result")
    @Expose
    boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
