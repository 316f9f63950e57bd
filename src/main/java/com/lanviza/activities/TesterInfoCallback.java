/*
 * Handles the reply to a tester info request without showing progress. A reply with a tester id
 * stores the credentials, reloads the session asset and uploads pending files, the same as a
 * session token reply. A reply without one builds an error text from the server message plus the
 * account emails found on the device. Network failures only reach the base class, so nothing is
 * shown to the user.
 */
package com.lanviza.activities;

import com.lanviza.ApiKeys;
import com.lanviza.accounts.AccountLister;
import com.lanviza.http.ResponseCallback;
import com.lanviza.internal.Bootstrap;

import java.util.List;

import org.json.JSONObject;

/**
 * @hide
 * Silent callback for getting testerInfo
 */
final class TesterInfoCallback extends ResponseCallback {
    private WelcomeActivity activity;

    /**
     * Creates a new TesterInfoCallback instance
     *
     * @param activity WelcomeActivity to be associated with
     *                 Note that this is a closure.
     */
    TesterInfoCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String result) {
        super.onSuccess(result);

        try {
            JSONObject obj = new JSONObject(result);
            // Here -1 marks a reply with no tester id, because optInt returns that default instead
            // of throwing.
            int testerId = obj.optInt("testerId", -1);
            String secret = obj.optString("secret");

            if (testerId != -1) {
                Bootstrap.getInstance().getSessionAsset().setTesterCredentials(testerId, secret);

                Bootstrap.getInstance().reloadSessionAsset(activity);

                // try to upload pending files
                activity.uploadPendingFiles();
            } else {
                // getString throws if the reply has no message, which sends control to the generic
                // error below.
                String errorMessage = obj.getString("message");

                // Suggest emails locally on device
                List<String> emails = AccountLister.getAccountEmails(activity, "com.lanviza.app");

                // When the filtered lookup returns null, this asks again with a null type. If that
                // is null too, the loop below throws and the catch shows the generic message.
                if (emails == null) {
                    emails = AccountLister.getAccountEmails(activity, null);
                }

                // Each email is added on its own line, after a tab and an asterisk, below this
                // heading.
                errorMessage += "\nEmails on device: \n";

                // log emails on device
                for (String email : emails) {
                    errorMessage += "\t* " + email + "\n";
                }

                activity.showTesterInfoFailureMessage(errorMessage);
            }
        } catch (Exception e) {
            activity.showTesterInfoFailureMessage(ApiKeys.GENERIC_ERROR_MESSAGE);
        }
    }

    /**
     * Only the base class sees failures; the user is not shown a message.
     */
    @Override
    public final void onFailure(final Throwable error, final String result) {
        super.onFailure(error, result);
    }
}
