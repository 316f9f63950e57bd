package com.lanviza.crash;

/**
 * Static variant: the handler, listener and recursion flag are one process-wide set.
 */
public final class GlobalCrashHandler {
    /**
     * Default exception handler
     */
    static Thread.UncaughtExceptionHandler defaultHandler = null;

    static Thread.UncaughtExceptionHandler previousHandler = null;

    static CrashListener listener = null;

    /**
     * Custom exception handler
     */
    private static final Thread.UncaughtExceptionHandler handler = new UncaughtHandler();

    /**
     * Static variable for controlling crash handler recursions
     */
    static boolean handlingCrash = false;

    public static boolean isHandling() {
        return handlingCrash;
    }

    /**
     * Register crash handler or replace existing crash handler.
     */
    public static void install(final CrashListener crashListener) {
        // The listener is replaced even when the handler is already installed, so repeat calls
        // just swap the listener.
        GlobalCrashHandler.listener = crashListener;
        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            previousHandler = defaultHandler;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    static void handleUncaught(final Thread thread, final Throwable e) {
        // A crash during handling skips the listener and goes to the handler that was default
        // before the previous install. The check and the set are one step, so of two threads
        // crashing at once only one runs the listener.
        synchronized (GlobalCrashHandler.class) {
            if (handlingCrash) {
                (previousHandler != null ? previousHandler : defaultHandler).uncaughtException(thread, e);
                return;
            }

            handlingCrash = true;
        }

        // The listener is optional. Without one the crash is only handed on.
        if (listener != null) {
            listener.onCrash(e);
        }

        defaultHandler.uncaughtException(thread, e);
        handlingCrash = false;
    }
}
