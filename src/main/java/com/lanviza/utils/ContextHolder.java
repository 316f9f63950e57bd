package com.lanviza.utils;

import android.content.Context;

/**
 * The application context, set when the SDK starts, for helpers called without one.
 */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
