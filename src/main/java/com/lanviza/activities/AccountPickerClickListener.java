package com.lanviza.activities;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanviza.utils.DialogUtils;

import java.util.List;

/**
 * @hide
 * Handles the choice made in the account picker dialog
 */
final class AccountPickerClickListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;
    private List accounts;
    private ArrayAdapter adapter;

    /**
     * Constructs a new account picker click listener.
     *
     * @param activity Activity to get the callback.
     *                 Note that this is a closure.
     */
    AccountPickerClickListener(WelcomeActivity activity, List accounts, ArrayAdapter adapter) {
        this.activity = activity;
        this.accounts = accounts;
        this.adapter = adapter;
    }

    /**
     * Fetches the cell which was clicked from the item
     * array and loads it.
     *
     * @param dialog Dialog that was clicked.
     * @param which  ID of the item which was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which >= accounts.size()) {
            // If user decides to enter email manually
            activity.showEmailPrompt();
        } else {
            String email = (String) adapter.getItem(which);
            activity.showProgressAndSendEmailToken(email);
        }

        DialogUtils.dismissDialog(dialog);
    }
}
