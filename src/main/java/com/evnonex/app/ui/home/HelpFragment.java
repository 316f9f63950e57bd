package com.evnonex.app.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.h;
import com.evnonex.app.binding.RecyclerListBinding2;
import com.evnonex.app.c.CallButtonItem;
import com.evnonex.app.c.TextHeaderItem;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.dialog.CallAdminDialog;
import com.evnonex.app.ui.dialog.CallPoliceDialog;

public final class HelpFragment extends Fragment {

    RecyclerListBinding2 binding;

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
        binding = DataBindingUtil.a(view);

        if (savedInstanceState != null) {
            if (n().a(savedInstanceState, "CallPoliceDialog") instanceof CallPoliceDialog) {
                callPoliceDialog = (CallPoliceDialog) n().a(savedInstanceState, "CallPoliceDialog");
            }
            if (n().a(savedInstanceState, "CallAdminDialog") instanceof CallAdminDialog) {
                callAdminDialog = (CallAdminDialog) n().a(savedInstanceState, "CallAdminDialog");
            }

        }


        com.d.a.b_2 adapter = new com.d.a.b_2<>();

        h headerSection = new h();
        adapter.a(headerSection);

        headerSection.e(new TextHeaderItem(a(R.string.tab_help)));

        binding.recyclerView.setAdapter(adapter);

        // 1: call admin, 2: call police
        adapter.a(new CallButtonItem(1));
        adapter.a(new CallButtonItem(2));
        adapter.c = new com.d.a.f() {
            @Override
            public void a(com.d.a.d_2 item, View view) {
                if (item instanceof CallButtonItem) {
                    int callType = ((CallButtonItem) item).callType;
                    if (callType == 2) {
                        callPoliceDialog = CallPoliceDialog.newInstance(HelpFragment.this.n());
                        callPoliceDialog.a(HelpFragment.this.n(), "CallPoliceDialog");
                    } else if (callType == 1) {
                        callAdminDialog = CallAdminDialog.newInstance(HelpFragment.this.n());
                        callAdminDialog.a(HelpFragment.this.n(), "CallAdminDialog");
                    }
                }
            }
        };


    }


    @Override
    public final void b(Bundle outState) {
        super.b(outState);

        if (callAdminDialog != null && callAdminDialog.o()) {
            n().a(outState, "CallAdminDialog", callAdminDialog);
        }

        if (callPoliceDialog != null && callPoliceDialog.o()) {
            n().a(outState, "CallPoliceDialog", callPoliceDialog);
        }
    }
}
