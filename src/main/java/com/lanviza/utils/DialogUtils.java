package com.lanviza.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog helpers of the SDK's screens.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return createBuilder(context);
    }

    /** Dismisses a dialog that may be null or already gone. */
    public static void dismissDialog(DialogInterface dialog) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public static void dismiss(DialogInterface dialog) {
        dismissDialog(dialog);
    }
}
