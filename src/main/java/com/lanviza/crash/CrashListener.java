package com.lanviza.crash;

/**
 * Hears an uncaught crash before it goes on to the previous handler (GlobalCrashHandler).
 */
public interface CrashListener {
    void onCrash(Throwable error);
}
