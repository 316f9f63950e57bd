// Stand-in for Firebase Instance ID's result type (com.google.firebase:firebase-iid), which is not
// served for this support-library build: only the member the app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
