/*
 * Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics), which is not served: a plain
 * kit that the app hands to Fabric at start-up; it sends nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
