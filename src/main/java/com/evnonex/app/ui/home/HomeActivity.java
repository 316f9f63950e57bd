/*
 * Home screen that hosts the bottom-navigation tabs, starting on the appointment tab, and shows
 * the unread notification count on the toolbar bell. On a fresh start it acts on notification
 * extras from the launching intent. It polls the unread count: requestData queues UnreadCountJob,
 * and each count or failure event schedules the next request a minute later on the shared handler.
 * It also asks for confirmation before logging out and opens the dialer for call choices.
 */
package com.evnonex.app.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.NavContainerBinding;
import com.evnonex.app.event.Feeds;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.job.LogoutJob;
import com.evnonex.app.job.UnreadCountJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.ui.BottomNavListener;
import com.evnonex.app.ui.ViewUrlListener;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.evnonex.app.ui.dialog.CallDialogListener;
import com.evnonex.app.ui.login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements CallDialogListener, LogoutListener {

    /**
     * Last count from UnreadCountEvent; onPrepareOptionsMenu reads it for every bell that is
     * drawn.
     */
    int unreadCount = 0;
    NavContainerBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The restart intent makes this screen the root of a fresh task, replacing any screens
        // that were open.
        intent = Intent.makeRestartActivityTask(intent.getComponent());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        // Only on a fresh start; after recreation the fragment manager restores the tab fragment
        // itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, AppointmentFragment.newInstance()).commit();
        }
        binding.navWidget.navBar.setCheckedId(R.id.nav_appointment);
        binding.navWidget.navBar.setOnItemSelectedListener(new BottomNavListener(this));

        // Extras are handled once; on recreation they are not read again, so the same alert is not
        // shown twice.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();


            if (extras != null) {

                try {
                    String title = extras.getString("Title");
                    String message = extras.getString("Text");
                    String dataId = extras.getString("RelatedId", "");
                    // NotificationType arrives as a string; a missing value becomes "0" and a
                    // non-numeric one throws and is caught below.
                    int type = Integer.parseInt(extras.getString("NotificationType", "0"));

                    switch (type) {
                        case 0:
                            // Type 0 shows a plain alert only when both title and text are
                            // present; otherwise the intent is kept.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                                new AlertDialog.Builder(HomeActivity.this)
                                        .setTitle(title)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .show();
                                // Clearing the intent drops the extras that were just handled.
                                setIntent(null);
                            }
                            break;
                        case 1:
                            // Type 1 needs RelatedId as the URL; the dialog title is built from it
                            // and the notification title becomes the message.
                            if (TextUtils.isEmpty(dataId)) {
                                break;
                            }
                            AlertDialog.Builder urlDialog = new AlertDialog.Builder(HomeActivity.this).setTitle(this.getString(R.string.url_dialog_message, dataId))
                                    .setMessage(title)
                                    .setNegativeButton(android.R.string.cancel, null);
                            ViewUrlListener viewUrlListener = new ViewUrlListener(this, dataId);
                            // button label and its click listener
                            urlDialog.setPositiveButton("View", viewUrlListener);
                            urlDialog.show();
                            setIntent(null);
                            break;
                        case 2:

                            // Type 2 treats RelatedId as an appointment id. "42" opens the detail
                            // screen for appointment 42; "0" opens nothing but still clears the
                            // intent; an empty or non-numeric id throws before setIntent and is
                            // caught.
                            int appointmentId = Integer.parseInt(dataId);
                            if (appointmentId > 0) {
                                AppointmentDetailActivity.start(this, new Appointment().withApptId(Integer.parseInt(dataId)).toJson());
                            }
                            setIntent(null);
                            break;
                    }
                } catch (Exception e) {
                    // Catches parse failures from both NotificationType and RelatedId; other types
                    // fall through the switch without action.
                    e.printStackTrace();
                }
            }
        }

        requestData();
    }



    @Override
    public final void logout() {
        // Only the positive button of this dialog logs out.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // dialog message
        alert.setMessage(R.string.confirm_logout);
        alert.setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performLogout(HomeActivity.this);
                    }
                })
                .show();

    }

    /**
     * The token is read before clearSession so that LogoutJob still receives it. Without a token
     * nothing happens; offline, only a toast shows and the session stays.
     */
    public static void performLogout(Context context) {
        String token = SessionManager.getToken(context);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (AppUtils.isNetworkConnected(context)) {
            MyApplication.addJob(new LogoutJob(token));
            SessionManager.clearSession(context);
            LoginActivity.start(context);
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handler and runnable drive the one-minute poll; requestData and the event handlers post
     * refreshRunnable on this handler.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };

    /** The minute poll ends with the screen. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public final void requestData() {
        // Offline or logged out, no job is queued and the check is retried a minute later.
        if (AppUtils.isNetworkConnected(this) && SessionManager.isLoggedIn(this)) {
            MyApplication.addJob(new UnreadCountJob());
        } else {
            handler.postDelayed(refreshRunnable, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Feeds.UnreadCountEvent event) {

        // After storing the count the current toolbar menu is redrawn, then any pending poll is
        // removed before a new one is posted, so only one stays queued.
        unreadCount = event.count;
        Menu menu = binding.actionBar.toolbar.getMenu();
        if (menu != null) {
            onPrepareOptionsMenu(menu);
        }
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, DateUtils.MINUTE_IN_MILLIS);
    }

    /** A bell made again by a tab's menu shows the last count too. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem actionMenu = menu.findItem(R.id.action_notification);
        if (actionMenu != null) {
            TextView tvNotifCount = actionMenu.getActionView().findViewById(R.id.unread_count);
            tvNotifCount.setText(String.valueOf(unreadCount));
            // A count of zero hides the badge.
            tvNotifCount.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Not sticky, unlike the count event, so only failures posted while this screen is subscribed
     * reschedule the poll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Feeds.UnreadCountFailedEvent event) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public final void onCallChoice(int callType) {

        // Type 1 uses the admin contact and type 2 the police contact from the session; any other
        // type or an empty stored number opens nothing.
        String number = "";
        switch (callType) {
            case 1:
                number = SessionManager.getAdminContact(HomeActivity.this);
                break;
            case 2:
                number = SessionManager.getPoliceContact(HomeActivity.this);
                break;
        }

        if (!TextUtils.isEmpty(number)) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }
}
