/*
 * Dialog click listener that opens the stored URL in a custom tab through AppUtils. It ignores
 * which button was pressed.
 */
package com.evnonex.app.ui;

import android.content.DialogInterface;

import com.norrolor.util.AppUtils;

public final class ViewUrlListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String url;

    public ViewUrlListener(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openCustomTab(activity, url);
    }
}
