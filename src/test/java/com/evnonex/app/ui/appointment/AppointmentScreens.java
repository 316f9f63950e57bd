package com.evnonex.app.ui.appointment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.evnonex.app.item.AppointmentItem;
import com.evnonex.app.AppTestSupport;
import com.xwray.groupie.GroupAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reading the appointment lists of the screens (start and waiting come from AppTestSupport). */
final class AppointmentScreens {

    private AppointmentScreens() {
    }

    /** The appointment ids a list fragment shows, in order. */
    static List<Long> shownIds(AppointmentListFragment list) {
        List<Long> ids = new ArrayList<>();
        GroupAdapter adapter = (GroupAdapter) list.binding.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof AppointmentItem) {
                ids.add(((AppointmentItem) adapter.getItem(i)).appointment.getApptId());
            }
        }
        return ids;
    }

    /** The first list fragment found under the fragment manager, depth first. */
    static AppointmentListFragment findList(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof AppointmentListFragment) {
                return (AppointmentListFragment) fragment;
            }
            AppointmentListFragment nested = findList(fragment.getChildFragmentManager());
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    static RecyclerView.ViewHolder row(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        // layout runs on a frame, so the clock moves on while waiting
        AppTestSupport.waitFor("row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return recyclerView.findViewHolderForAdapterPosition(position) != null;
        });
        return recyclerView.findViewHolderForAdapterPosition(position);
    }
}
