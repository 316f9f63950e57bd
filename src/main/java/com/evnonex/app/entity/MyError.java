/*
 * Holds the error body of a failed API call. fromJson reads it with the Gson from
 * AppUtils.getGson(), and both fields carry @Expose, so a Gson that requires the annotation still
 * fills them.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed API call: {"ErrorCode": int, "ErrorMessage": "text"}.
 */
public class MyError {

    @Expose
    @SerializedName("ErrorCode")
    private int ErrorCode;

    @Expose
    @SerializedName("ErrorMessage")
    private String ErrorMessage;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Malformed JSON makes Gson throw; a missing key leaves ErrorCode at 0 and ErrorMessage null.
     */
    public static MyError fromJson(String json) {
        return AppUtils.getGson().fromJson(json, MyError.class);
    }
}
