package com.lanviza.crash;

/**
 * The handler GlobalCrashHandler installs as the process default.
 */
final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        GlobalCrashHandler.handleUncaught(thread, e);
    }
}
