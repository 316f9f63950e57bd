/*
 * Shows notifications as a paged list that can be pulled to refresh. Pages are requested through
 * NotificationListJob at an offset that advances by 15. NotificationsFeedEvent replaces or extends
 * the list held in NotificationListViewModel, and its LiveData observer rebuilds the rows of a
 * Groupie section. A LoadMoreListener asks for the next page, and a LoadingToggle footer shows
 * progress. Tapping an unread row marks it read locally and queues ReadNotificationJob; the read
 * event then reloads the whole list. When the screen is destroyed, the unread count is requested
 * again.
 */
package com.evnonex.app.ui.notification;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.norrolor.util.EmptyViewObserver;
import com.xwray.groupie.GroupAdapter;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.TitledListBinding;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.common.decoration.DividerItemDecoration;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Notification;
import com.evnonex.app.event.Feeds;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.NotificationItem;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.job.NotificationListJob;
import com.evnonex.app.job.ReadNotificationJob;
import com.evnonex.app.job.UnreadCountJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.evnonex.app.viewmodel.NotificationItemViewModel;
import com.evnonex.app.viewmodel.NotificationListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TitledListBinding binding;
    /**
     * Kept across configuration changes, so its notifications list outlives this activity
     * instance.
     */
    NotificationListViewModel viewModel;
    private LoadMoreListener scrollListener;
    /**
     * Holds the notification rows. It is added to the GroupAdapter before the footer.
     */
    private com.xwray.groupie.Section adapter;
    /**
     * Offset of the next page: it goes 0, 15, 30 as pages arrive and returns to 0 on refresh; a
     * rotation starts it at the number of cached rows.
     */
    int offset = 0;
    /**
     * Footer row shown while a next page loads. It is turned on by onLoadMore and the
     * loadMoreState observer, and turned off by resetLoading.
     */
    private LoadingToggle footerAdapter;

    public static void start(Activity activity, View view) {
        Intent intent = new Intent(view.getContext(), NotificationListActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                view, 0, 0, view.getWidth(), view.getHeight());

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_list);
        viewModel = ViewModelProviders.of(this).get(NotificationListViewModel.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back_icon));

        binding.swipeRefresh.setOnRefreshListener(this);

        // The order of adding matters: the rows section goes in first, so the progress footer
        // stays after the last notification.
        final GroupAdapter<com.xwray.groupie.ViewHolder> groupAdapter = new GroupAdapter<>();
        adapter = new com.xwray.groupie.Section();
        groupAdapter.add(adapter);

        footerAdapter = new LoadingToggle(new ProgressItem());
        groupAdapter.add(footerAdapter);
        groupAdapter.setOnItemClickListener(new com.xwray.groupie.OnItemClickListener() {
            @Override
            public void onItemClick(com.xwray.groupie.Item item, View view) {
                if (item instanceof NotificationItem) {
                    NotificationItem notificationItem = (NotificationItem) item;
                    final Notification notification = notificationItem.notification;
                    // An unread row is marked read on both the item's notification and its view
                    // model's notification. notifyChanged then redraws the row, and markAsRead
                    // queues the request.
                    if (notification != null) {
                        if (!notification.isRead()) {
                            notification.setRead(true);
                            NotificationItemViewModel itemViewModel = notificationItem.viewModel;
                            if (itemViewModel.notification != null) {
                                itemViewModel.notification.setRead(true);
                            }
                            notificationItem.notifyChanged();

                            NotificationListActivity.this.markAsRead(notification.getNotificationId());
                        }
                        // Rows whose id is 0 or below are marked read but never opened.
                        if (notification != null && notification.getNotificationId() > 0) {
                            // 0: plain message, 1: web page, 2: appointment
                            switch (Integer.parseInt(notification.getNotificationType())) {
                                case 0:
                                    // A type-0 dialog needs both fields and uses the related id as
                                    // its title.
                                    if (!TextUtils.isEmpty(notification.getRelatedId()) && !TextUtils.isEmpty(notification.getText())) {
                                        new AlertDialog.Builder(NotificationListActivity.this)
                                                .setTitle(notification.getRelatedId()).setMessage(notification.getText())
                                                .setPositiveButton(android.R.string.ok, null)
                                                .show();
                                    }
                                    break;
                                case 1:
                                    if (!TextUtils.isEmpty(notification.getRelatedId())) {
                                        // A type-1 row asks for confirmation before opening the
                                        // related id in a custom tab.
                                        new AlertDialog
                                                .Builder(NotificationListActivity.this)
                                                .setTitle(getString(R.string.url_dialog_message, notification.getRelatedId()))
                                                .setMessage(notification.getText())
                                                .setNegativeButton(android.R.string.cancel, null)
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        AppUtils.openCustomTab(NotificationListActivity.this, notification.getRelatedId());
                                                    }
                                                })
                                                .show();
                                    }
                                    break;
                                case 2:
                                    // A type-2 row reads the related id as an appointment id and
                                    // passes a JSON Appointment built from it to the detail
                                    // screen.
                                    if (Integer.parseInt(notification.getRelatedId()) > 0) {
                                        AppointmentDetailActivity.start(
                                                NotificationListActivity.this,
                                                view,
                                                new Appointment().withApptId(Integer.parseInt(notification.getRelatedId())).toJson()
                                        );
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            }
        });
        // The cast requires the RecyclerView's layout manager to already be a LinearLayoutManager.
        scrollListener = new LoadMoreListener((LinearLayoutManager) binding.recyclerView.getLayoutManager());
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.recyclerView.setAdapter(groupAdapter);
        // Dividers are inset 16 dp from the left, converted to pixels for the screen density.
        int leftPadding = AppUtils.dpToPx(this, 16);
        Rect decorationBounds = new Rect(leftPadding, 0, 0, 0);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, decorationBounds));

        EmptyViewObserver.attach(binding.recyclerView, binding.emptyView, groupAdapter);

        // A null value counts as not complete.
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                NotificationListActivity.this.setLoading(isLoading != null && isLoading);
            }
        });


        viewModel.loadMoreState.observe(this, new Observer<LoadMoreState>() {
            @Override
            public void onChanged(LoadMoreState loadMoreState) {
                if (loadMoreState != null) {
                    footerAdapter.setLoading(loadMoreState.isRunning());
                }
            }
        });

        // Each new list builds a fresh item for every notification and hands them to
        // Section.update, which diffs them against the current rows. The observer also marks
        // loading complete and ends the load-more state.
        viewModel.notifications.observe(this, new Observer<List<Notification>>() {
            @Override
            public void onChanged(List<Notification> notifications) {
                viewModel.isLoading.setValue(true);
                viewModel.setLoadingMore(false);
                if (notifications != null) {
                    final List<NotificationItem> list = new ArrayList<>(notifications.size());
                    for (int i = 0; i < notifications.size(); i++) {
                        list.add(new NotificationItem(notifications.get(i)));
                    }
                    adapter.update(list);
                }
            }
        });

        // The view model is kept across configuration changes, so a rotation with a non-empty
        // cached list does not fetch again, and the next page starts after the cached rows.
        List<Notification> notifications = viewModel.notifications.getValue();
        // A fetch starts only when there is no cached list or it is empty; offset stays 0 in that
        // case.
        if (notifications == null || (notifications != null && notifications.isEmpty())) {
            loadNotifications();
            setLoading(false);
        } else {
            offset = notifications.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Queues a fetch starting at the current offset.
     */
    private void loadNotifications() {
        if (AppUtils.isNetworkConnected(this)) {
            MyApplication.addJob(new NotificationListJob(offset));
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            // No request goes out, so the refresh or next page that asked for it ends here.
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);
            viewModel.setLoadingMore(false);
            scrollListener.resetLoading();
        }
    }

    /**
     * Offline, the row still shows as read locally, but no request is queued.
     */
    private void markAsRead(long notificationId) {
        if (AppUtils.isNetworkConnected(this)) {
            MyApplication.addJob(new ReadNotificationJob(notificationId));
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the refresh spinner and re-arms load-more and pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Feeds.NotificationsLoadFailedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        binding.swipeRefresh.setRefreshing(false);
        scrollListener.resetLoading();
        binding.swipeRefresh.setEnabled(true);
    }

    /**
     * Replaces the list when the first condition holds or the skip is 0; otherwise the page
     * is appended to the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Feeds.NotificationsFeedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        List<Notification> notifications;
        // A pull-to-refresh or a skip of 0 replaces the list; any other page is appended.
        if (binding.swipeRefresh.isRefreshing() || event.skip == 0) {
            notifications = event.notifications;
            viewModel.notifications.setValue(notifications);

        } else {
            notifications = event.notifications;
            if (viewModel.notifications.getValue() == null) {
                viewModel.notifications.setValue(notifications);
            } else {
                // Appends in place to the same list object, then sets it again so observers are
                // notified and rebuild every row.
                viewModel.notifications.getValue().addAll(notifications);
                viewModel.notifications.setValue(viewModel.notifications.getValue());
            }
        }
        binding.swipeRefresh.setRefreshing(false);
        viewModel.setLoadingMore(false);
        scrollListener.hasMore = true;
        scrollListener.resetLoading();
        binding.swipeRefresh.setEnabled(true);
        // A page shorter than 15 turns load-more off. For example, 9 rows means scrolling stops
        // requesting more.
        scrollListener.enabled = event.notifications.size() >= 15;
        setLoading(true);
        // Advances by a full page whatever the number of rows received. For example, pages of 15
        // and then 9 leave offset at 30.
        offset += 15;
    }

    @Override
    public void onRefresh() {
        // Restarts from offset 0 with load-more paused. resetLoading sets hasMore back to true
        // once the result or the offline path ends.
        scrollListener.hasMore = false;
        offset = 0;
        loadNotifications();
    }

    final void setLoading(boolean isLoadingComplete) {
        // The last flag passed is whether the activity is at least STARTED.
        AppUtils.toggleViews(binding.container, binding.progressContainer, isLoadingComplete, getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Feeds.NotificationReadEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        binding.swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // When leaving, queues an unread-count request, but only if online and logged in.
        requestData();
        super.onDestroy();
    }

    @Override
    public void requestData() {
        if (AppUtils.isNetworkConnected(this)) {
            if (SessionManager.isLoggedIn(this)) {
                MyApplication.addJob(new UnreadCountJob());
            }
        }
    }

    /**
     * Starting a page turns off pull-to-refresh, so a refresh and a next page do not run at once.
     * resetLoading turns load-more back on and hides the footer.
     */
    final class LoadMoreListener extends com.evnonex.app.common.EndlessScrollListener {

        public LoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override public void onLoadMore() {
            footerAdapter.setLoading(true);
            binding.swipeRefresh.setEnabled(false);
            viewModel.setLoadingMore(true);
            NotificationListActivity.this.loadNotifications();
        }

        /**
         * Sets hasMore to true on every call, including the offline and failure paths.
         */
        @Override public void resetLoading() {
            super.resetLoading();
            hasMore = true;
            footerAdapter.setLoading(false);
        }
    }
}
