package com.lanviza.http;

/**
 * The result of one request. ApiClient calls onStart, then onSuccess with the body of a 2xx answer
 * or onFailure with the error and any body, then onFinish. onSuccess and onFailure hand on to
 * onResponse and onError, which the upload callbacks override.
 */
public abstract class ResponseCallback {
    public void onStart() {
    }

    public void onSuccess(String response) {
        onResponse(response);
    }

    public void onFailure(Throwable error, String response) {
        onError(error, response);
    }

    public void onResponse(String response) {
    }

    public void onError(Throwable error, String response) {
    }

    public void onFinish() {
    }
}
