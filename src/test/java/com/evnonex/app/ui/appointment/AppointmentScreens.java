package com.evnonex.app.ui.appointment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.evnonex.app.c.AppointmentItem;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;
import com.xwray.groupie.GroupAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import therapistapi.TherapistApiServer;

/** Logged-in start, waiting for jobs, and reading the appointment lists of the screens. */
final class AppointmentScreens {

    private AppointmentScreens() {
    }

    /** Starts the API stand-in and stores a session of the therapist, as a log-in would. */
    static TherapistApiServer logIn(String username) {
        TherapistApiServer server = TherapistApiServer.start();
        System.setProperty("therapist.api.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.saveTherapist(context, Therapist.fromJson(server.therapistView(username).toString()));
        SessionManager.saveToken(context, server.issueToken(username));
        return server;
    }

    /** Runs the main looper (jobs answer on it) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
        waitFor("row " + position, () -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }
}
