package com.lanviza.activities;

/**
 * @hide
 * Runnable that switches the progress dialog to the installer step and dismisses it
 */
final class InstallerProgressRunnable implements Runnable {
    private AutoUpdateActivity activity;

    /**
     * Constructs a new UI updater
     *
     * @param activity Auto-Update activity
     */
    InstallerProgressRunnable(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Implements the installer step runnable
     */
    @Override
    public final void run() {
        try {
            this.activity.progressDialog.setMessage("Running installer");
            this.activity.progressDialog.setIndeterminate(true);
            this.activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
