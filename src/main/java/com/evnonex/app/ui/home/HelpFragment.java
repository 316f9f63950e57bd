/*
 * Help tab that lists two call buttons under a header. Tapping one shows the admin or police call
 * dialog through the parent fragment manager under a fixed tag. The dialog fields are saved in
 * onSaveInstanceState and read back in onViewCreated, so after recreation they refer to the
 * dialogs the fragment manager restored.
 */
package com.evnonex.app.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Section;
import com.evnonex.app.binding.FragmentHelpBinding;
import com.evnonex.app.item.CallButtonItem;
import com.evnonex.app.item.TextHeaderItem;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.dialog.CallAdminDialog;
import com.evnonex.app.ui.dialog.CallPoliceDialog;

public final class HelpFragment extends Fragment {

    FragmentHelpBinding binding;

    /**
     * References to the shown dialogs, kept so that onSaveInstanceState can store them.
     */
    CallPoliceDialog callPoliceDialog;
    CallAdminDialog callAdminDialog;

    public HelpFragment() {
    }


    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);

        // instanceof is false for null, so a missing or differently typed saved fragment leaves
        // its field null.
        if (savedInstanceState != null) {
            if (getFragmentManager().getFragment(savedInstanceState, "CallPoliceDialog") instanceof CallPoliceDialog) {
                callPoliceDialog = (CallPoliceDialog) getFragmentManager().getFragment(savedInstanceState, "CallPoliceDialog");
            }
            if (getFragmentManager().getFragment(savedInstanceState, "CallAdminDialog") instanceof CallAdminDialog) {
                callAdminDialog = (CallAdminDialog) getFragmentManager().getFragment(savedInstanceState, "CallAdminDialog");
            }

        }


        GroupAdapter adapter = new GroupAdapter<>();

        Section headerSection = new Section();
        adapter.add(headerSection);

        headerSection.setHeader(new TextHeaderItem(getString(R.string.tab_help)));

        binding.recyclerView.setAdapter(adapter);

        // 1: call admin, 2: call police
        adapter.add(new CallButtonItem(1));
        adapter.add(new CallButtonItem(2));
        // Items that are not call buttons, such as the header, are ignored; the callType numbers
        // are the same ones HomeActivity.onCallChoice maps to contact numbers.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                if (item instanceof CallButtonItem) {
                    int callType = ((CallButtonItem) item).callType;
                    if (callType == 2) {
                        // Each tap creates a new dialog and replaces the field.
                        callPoliceDialog = CallPoliceDialog.newInstance(HelpFragment.this.getFragmentManager());
                        callPoliceDialog.show(HelpFragment.this.getFragmentManager(), "CallPoliceDialog");
                    } else if (callType == 1) {
                        callAdminDialog = CallAdminDialog.newInstance(HelpFragment.this.getFragmentManager());
                        callAdminDialog.show(HelpFragment.this.getFragmentManager(), "CallAdminDialog");
                    }
                }
            }
        });


    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only dialogs that are currently added are stored, under the same keys onViewCreated
        // reads back.
        if (callAdminDialog != null && callAdminDialog.isAdded()) {
            getFragmentManager().putFragment(outState, "CallAdminDialog", callAdminDialog);
        }

        if (callPoliceDialog != null && callPoliceDialog.isAdded()) {
            getFragmentManager().putFragment(outState, "CallPoliceDialog", callPoliceDialog);
        }
    }
}
