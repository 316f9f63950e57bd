package com.lanviza.activities;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanviza.utils.DialogUtils;

import java.lang.reflect.Method;

/**
 * @hide
 * Dialog click listener that requests the storage permission
 */
final class PermissionDialogListener implements DialogInterface.OnClickListener {
    private AutoUpdateActivity activity;

    /**
     * Constructs a new closure for the listener.
     *
     * @param activity Activity to operate on.
     */
    PermissionDialogListener(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog and requests the WRITE_EXTERNAL_STORAGE
     * permission reflectively.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);

        // request permission
        try {
            Method onRequestPermission = Activity.class.getDeclaredMethod("requestPermissions", String[].class, int.class);
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            onRequestPermission.invoke(activity, permissions, 1000);
        } catch (Throwable e) {
            // permission request not available, ignored
        }
    }
}
