/*
 * Swaps the fragment in the activity's container when a different bottom-nav item is chosen. It
 * then marks that item checked and calls the activity's requestData.
 */
package com.evnonex.app.ui;

import android.support.v4.app.Fragment;

import com.norrolor.widget.NavBar;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.AppointmentFragment;
import com.evnonex.app.ui.home.AppointmentScheduleFragment;
import com.evnonex.app.ui.home.HelpFragment;
import com.evnonex.app.ui.home.ProfileFragment;
import com.evnonex.app.ui.home.WalletFragment;

public final class BottomNavListener implements NavBar.OnItemSelectedListener {
    final BaseActivity activity;

    public BottomNavListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(NavBar navBar, int selectedId) {
        // Reselecting the item that is already checked does nothing, so its fragment is not
        // recreated.
        if (navBar.getCheckedId() != selectedId) {
            Fragment fragment = null;
            switch (selectedId) {
                case R.id.nav_appointment:
                    fragment = AppointmentFragment.newInstance();
                    break;
                case R.id.nav_help:
                    fragment = HelpFragment.newInstance();
                    break;
                case R.id.nav_profile:
                    fragment = ProfileFragment.newInstance();
                    break;
                case R.id.nav_schedule:
                    fragment = AppointmentScheduleFragment.newInstance();
                    break;
                case R.id.nav_wallet:
                    fragment = WalletFragment.newInstance();
                    break;
            }
            // An id outside the five cases leaves fragment null, so neither the container nor the
            // checked item changes.
            if (fragment != null) {
                this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                navBar.setCheckedId(selectedId);
                this.activity.requestData();
            }
        }
    }
}
