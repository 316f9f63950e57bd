/*
 * Finishes sign-in when the server answers a session token request, on the WelcomeActivity passed
 * in. On success it reads the tester id and secret from the JSON reply, stores them in the shared
 * session asset, reloads that asset, then asks the activity to upload pending files. Any failure,
 * whether from the network or from parsing, ends in the activity's failure message.
 */
package com.lanviza.activities;

import com.lanviza.ApiKeys;
import com.lanviza.http.ResponseCallback;
import com.lanviza.internal.Bootstrap;

import java.net.ConnectException;

import org.json.JSONObject;

/**
 * @hide
 * Handles callback for session token network action
 */
final class SessionTokenCallback extends ResponseCallback {
    private WelcomeActivity activity;

    /**
     * Creates a new SessionTokenCallback instance
     *
     * @param activity WelcomeActivity to be associated with
     *                 Note that this is a closure.
     */
    SessionTokenCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        super.onSuccess(result);

        // Dismissed before parsing, so the progress indicator goes away whether the reply parses
        // or not.
        activity.dismissSignInProgress();

        try {
            JSONObject obj = new JSONObject(result);
            int testerId = obj.getInt("testerId");
            String secret = obj.getString("secret");

            // Credentials are stored before the reload so that the reloaded session asset carries
            // them.
            Bootstrap.getInstance().getSessionAsset().setTesterCredentials(testerId, secret);
            Bootstrap.getInstance().reloadSessionAsset(activity);

            // try to upload pending files
            activity.uploadPendingFiles();
        } catch (Exception e) {
            // getInt and getString throw when a key is missing or the reply is not JSON, which
            // lands here with the generic message.
            activity.showFailureMessage(ApiKeys.GENERIC_ERROR_MESSAGE);
        }
    }

    @Override
    public final void onFailure(Throwable error, String result) {
        super.onFailure(error, result);

        activity.dismissSignInProgress();

        String failureMessage = ApiKeys.GENERIC_ERROR_MESSAGE;

        // Only a ConnectException gets the connection message; every other error keeps the generic
        // one.
        if (error instanceof ConnectException) {
            failureMessage = ApiKeys.CONNECTION_ERROR_MESSAGE;
        }

        activity.showFailureMessage(failureMessage);
    }
}
