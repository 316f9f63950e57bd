package com.norrolor.fcm;

import android.content.Context;

/**
 * Receives the push token that Firebase Messaging hands to {@link MyFcmListenerService}. The API
 * has no call that updates a token: the token reaches the server with the next log-in, where
 * LoginActivity reads it from FirebaseInstanceId, so nothing is kept here.
 */
final class FcmTokenHandler {

    private FcmTokenHandler() {
    }

    static void handleNewToken(Context context, String token) {
    }
}
