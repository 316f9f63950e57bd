package com.lanviza.activities;

import android.view.View;

import com.lanviza.ApiKeys;

/**
 * @hide
 * On click listener that finishes the activity
 */
final class FinishClickListener implements View.OnClickListener {
    private ProvideFeedbackActivity activity;

    /**
     * Constructs a new OnClick listener.
     *
     * @param activity Activity that has the button
     *                 Note that this is a closure.
     */
    FinishClickListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Override of OnClick listener finishes the activity
     * and exits it.
     */
    @Override
    public final void onClick(View v) {
        final String code = ApiKeys.FEEDBACK_CLOSED;
        activity.finish();
    }
}
