package com.lanviza.expiry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanviza.utils.DialogUtils;

import java.io.Serializable;

/**
 * Tells the tester that this build has expired. Its only way on closes the screen; the app is
 * never opened.
 */
public final class ExpiryNotice implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String message;

    public ExpiryNotice(String message) {
        this.message = message;
    }

    public void show(final Activity activity) {
        AlertDialog.Builder builder = DialogUtils.createBuilder(activity);
        builder.setTitle("Build expired");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.show();
    }
}
