/*
 * Appointments tab of the home screen. It inflates a layout holding the app bar, places an
 * AppointmentListFragment in its container as a child fragment, and adds the base menu, whose
 * notification bell opens the notification list animated from the app bar. The binding is created
 * in onViewCreated and is later used by the bell's click listener.
 */
package com.evnonex.app.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnonex.app.binding.AppBarContainerBinding;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentListFragment;
import com.evnonex.app.ui.notification.NotificationListActivity;

public final class AppointmentFragment extends Fragment {

    AppBarContainerBinding binding;

    public AppointmentFragment() {
    }

    public static AppointmentFragment newInstance() {
        return new AppointmentFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        // The child fragment manager restores the list after recreation, so adding it only on a
        // fresh start avoids a second list on top of the restored one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, AppointmentListFragment.newInstance(11)).commit();
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_base, menu);
        MenuItem notificationMenu = menu.findItem(R.id.action_notification);
        if (notificationMenu != null) {
            // The bell is a custom action view, so taps reach this listener rather than
            // onOptionsItemSelected; a menu without the item or without an action view gets no
            // listener.
            FrameLayout frameLayout = (FrameLayout) notificationMenu.getActionView();
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationListActivity.start(getActivity(), binding.appBar);
                    }
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
