package com.lanviza.crash;

/**
 * The handler object installed as the process default. It reads the owning CrashHandler's fields
 * directly.
 */
final class CrashHandlerDelegate implements Thread.UncaughtExceptionHandler {
    /**
     * The crash handler reference
     */
    private CrashHandler handler;

    CrashHandlerDelegate(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        // A second crash during handling bypasses reporting and goes to previousHandler, the
        // default from before the previous install, or after the first install to the default.
        // The check and the set are one step, so of two threads crashing at once only one reports.
        synchronized (CrashHandler.class) {
            if (CrashHandler.handlingCrash) {
                (this.handler.previousHandler != null ? this.handler.previousHandler : this.handler.defaultHandler).uncaughtException(thread, e);
                return;
            } else {
                CrashHandler.handlingCrash = true;
            }
        }

        if (this.handler.listener.getUploadConfig() == null) {
            try {
                CrashReportSender sender = new CrashReportSender(thread, e, this.handler.listener.getAppInfo(), this.handler.listener.getDeviceData(), this.handler.apiClient);
                sender.start();
                // Waits for the send, so the report completes before the default handler runs.
                sender.join();
            } catch (Throwable ignored) {
            }
        } else {
            try {
                final CrashUploadThread sender = new CrashUploadThread(thread, e, this.handler.listener.getStorageDir(), this.handler.listener.getAppInfo(), this.handler.listener.getUploadConfig(), this.handler.apiClient);
                sender.start();
                sender.join();

                // Stopped only after the upload thread has finished.
                this.handler.eventQueue.stop();

            } catch (final InterruptedException ex) {
            }
        }

        // Hand the crash on to the default handler; a default handler that returns ends the handling
        this.handler.defaultHandler.uncaughtException(thread, e);
        CrashHandler.handlingCrash = false;
    }

}
