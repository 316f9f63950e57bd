/*
 * Clears a TextInputLayout's error as soon as its text changes. attach is the only way to create
 * one, and it does nothing when the layout has no EditText.
 */
package com.evnonex.app.common;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A {@link TextWatcher} which clears the error on an {@link TextInputLayout} whenever its text changes.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    private TextInputLayout layout;

    public static void attach(TextInputLayout inputLayout) {
        final EditText edt = inputLayout.getEditText();
        if (null != edt) {
            edt.addTextChangedListener(new ErrorClearingWatcher(inputLayout));
        }
    }

    private ErrorClearingWatcher(TextInputLayout inputLayout) {
        this.layout = inputLayout;
    }

    /**
     * Fires after every edit, including setText, so an error shown before any text change is
     * removed.
     */
    @Override public final void afterTextChanged(Editable editable) {
        layout.setError(null);
    }

    /**
     * Required by TextWatcher; these two callbacks do nothing.
     */
    @Override public final void beforeTextChanged(CharSequence s, int start, int count,
                                            int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
