package com.evnonex.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.f;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.t;
import android.support.v7.view.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnonex.app.binding.ConfirmDialogBinding;
import com.evnonex.app.therapist.R;

/**
 * Dialog whose done button reports choice 2 to the hosting activity.
 */
public final class CallPoliceDialog extends h implements View.OnClickListener {

    ConfirmDialogBinding binding;
    CallDialogListener listener;

    // Removes a previously added dialog with the same tag before creating a new one
    public static CallPoliceDialog show(n fragmentManager) {
        t ft = fragmentManager.a();
        i prev = fragmentManager.a("CallPoliceDialog");
        if (prev != null) {
            ft.c(prev);
        }

        // The lookup above only finds an earlier dialog if it was added with the tag
        // "CallPoliceDialog".
        CallPoliceDialog dialog = new CallPoliceDialog();
        ft.b();

        return dialog;
    }

    @Override
    public final void a(Context context) {
        super.a(context);

        // The listener comes only from the host context; a host not implementing
        // CallDialogListener gets no callback from the done button.
        if (context instanceof CallDialogListener) {
            listener = (CallDialogListener) context;
        }
    }

    @Override
    public final Dialog g() {
        d_2 ctx = new d_2(k(), R.style.AppTheme);

        binding = f.a(LayoutInflater.from(ctx), R.layout.dialog_call_police, null);

        binding.doneButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(ctx)
                .a(binding.dialogLayout);

        return builder.b();
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touching outside does not dismiss, and the window background is fully transparent so
        // only the layout's own shape shows.
        f_3.setCanceledOnTouchOutside(false);
        f_3.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
        // Done reports the choice but does not close the dialog; only the close button does.
        if (v.getId() == R.id.done_btn && listener != null) {
            listener.onCallChoice(2);
        }

        if (v.getId() == R.id.close_btn) {
            a(false);
        }
    }
}
