/*
 * Profile tab showing the therapist's details and qualification badges. onCreate builds the
 * adapter once, with a header section holding a profile item seeded from the stored therapist, a
 * badge section and a progress toggle. onViewCreated observes the therapist live data from
 * SessionManager, refreshing the profile item and rebuilding the badge rows on each change, and
 * queues TherapistProfileJob when online. The menu sends logout to the host's LogoutListener and
 * opens the change password screen.
 */
package com.evnonex.app.ui.home;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.RecyclerFrameBinding;
import com.evnonex.app.item.EmptyTextItem;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.ProfileItem;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.item.QualificationItem;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Badge;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.job.TherapistProfileJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.profile.ChangePasswordActivity;

import java.util.ArrayList;
import java.util.List;

public final class ProfileFragment extends Fragment {

    /**
     * Set in onAttach only when the host implements LogoutListener, and null otherwise.
     */
    LogoutListener listener;
    RecyclerFrameBinding binding;

    GroupAdapter adapter;

    Section headerSection;

    Section badgeSection;
    private LoadingToggle loadingSection;

    ProfileItem profileItem;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LogoutListener) {
            listener = (LogoutListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than onViewCreated, so the adapter and its items outlive a
        // recreated view and are reattached to the new list.
        adapter = new GroupAdapter<>();

        headerSection = new Section();
        badgeSection = new Section();

        adapter.add(headerSection);
        adapter.add(badgeSection);

        // Seeded from the stored therapist so the header can draw before any change arrives.
        profileItem = new ProfileItem(SessionManager.getTherapist(getContext()));
        headerSection.setHeader(profileItem);

        loadingSection = new LoadingToggle(new ProgressItem());
        adapter.add(loadingSection);


    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        setHasOptionsMenu(true);

        SessionManager.getTherapistLiveData(getContext()).observe(this, new Observer<Therapist>() {
            @Override
            public void onChanged(Therapist therapist) {

                // A null therapist leaves the current display unchanged.
                if (therapist == null) {
                    return;
                }

                // The item is updated in place, and notifyChanged redraws just that row.
                profileItem.therapist = therapist;
                profileItem.notifyChanged();

                List qualificationItems = new ArrayList<>();
                List<Badge> badges = therapist.getBadgeList();

                if (badges != null) {
                    for (int i = 0; i < badges.size(); i++) {
                        qualificationItems.add(new QualificationItem(badges.get(i)));
                    }

                    // An empty badge list shows the "No Qualification" header and a non-empty one
                    // removes it; a null list leaves the header as it was while the section is
                    // emptied.
                    if (badges.size() > 0) {
                        // clear the empty-state header and notify its removal
                        badgeSection.removeHeader();
                    } else {
                        badgeSection.setHeader(new EmptyTextItem("No Qualification"));
                    }
                }

                // update replaces the section's rows with the new list, so three badges give three
                // QualificationItem rows whatever was shown before.
                badgeSection.update(qualificationItems);


            }
        });

        binding.recyclerView.setAdapter(adapter);


        // Offline, nothing is fetched and the stored therapist stays on screen.
        if (AppUtils.isNetworkConnected(getContext())) {
            MyApplication.addJob(new TherapistProfileJob());
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Logout is consumed even with no listener, in which case nothing happens.
        if (item.getItemId() == R.id.action_logout) {
            if (listener != null) {
                listener.logout();
            }
            return true;
        } else if (item.getItemId() == R.id.action_edit) {

            // The fragment's root view is passed to ChangePasswordActivity.launch as the view the
            // screen opens from.
            ChangePasswordActivity.launch(getActivity(), binding.getRoot());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
