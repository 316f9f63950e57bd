/*
 * Alert-style dialog built from the dialog_call_admin layout under AppTheme, with a transparent
 * window background and no dismissal on outside touch. Its done button reports choice 1 to the
 * host activity when that activity implements CallDialogListener, and its close button dismisses
 * the dialog. newInstance only removes an earlier fragment tagged "CallAdminDialog". The caller
 * still has to show the returned dialog, and must use that tag for the next removal to find it.
 */
package com.evnonex.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnonex.app.binding.DoneDialogBinding;
import com.evnonex.app.therapist.R;

public final class CallAdminDialog extends DialogFragment implements View.OnClickListener {

    DoneDialogBinding binding;
    CallDialogListener listener;

    // Removes a previously added dialog with the same tag before creating a new one
    public static CallAdminDialog newInstance(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("CallAdminDialog");
        if (prev != null) {
            ft.remove(prev);
        }

        CallAdminDialog dialog = new CallAdminDialog();
        ft.commit();

        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Only the hosting context is checked. A parent fragment that implements the listener gets
        // no callback, and the done button then does nothing.
        if (context instanceof CallDialogListener) {
            listener = (CallDialogListener) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theming both the inflater and the builder with AppTheme keeps the dialog's look
        // independent of the host's theme.
        ContextThemeWrapper ctx = new ContextThemeWrapper(getContext(), R.style.AppTheme);

        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_call_admin, null, false);

        binding.doneButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setView(binding.getRoot());

        return builder.create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists at this point because DialogFragment creates it before the
        // view. The transparent window background leaves only the layout's own drawing visible.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onClick(View v) {

        // The done button reports choice 1 but does not dismiss the dialog itself.
        if (v.getId() == R.id.done_btn && listener != null) {
            listener.onCallChoice(1);
        }

        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
