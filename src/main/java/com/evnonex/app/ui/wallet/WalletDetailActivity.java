/*
 * Shows one wallet's appointment transactions for its week range as a paged, pull-to-refresh list
 * titled by month and year. The wallet arrives as JSON and the month-year as an ISO instant string
 * through the launch intent. Each page is requested by queuing a WalletSaleListJob with the week
 * start, week end and current offset. Results come back as sticky Wallets events and are stored in
 * AppointmentListViewModel, whose appointments observer rebuilds the Section of
 * TransactionDetailItems. Pull-to-refresh restarts from offset zero, while the endless scroll
 * listener asks for the next page and a LoadingToggle progress row sits after the list.
 */
package com.evnonex.app.ui.wallet;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.norrolor.util.EmptyViewObserver;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.WalletBinding;
import com.evnonex.app.common.decoration.DividerItemDecoration;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.item.TransactionDetailItem;
import com.evnonex.app.job.WalletSaleListJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.viewmodel.AppointmentListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;

public class WalletDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    WalletBinding binding;
    Wallet wallet;
    String monthYear;

    AppointmentListViewModel viewModel;
    /**
     * Rows to skip in the next request: 0 at first and after a refresh, then raised by 15 after
     * every loaded page, so the first scroll-triggered request asks from 15.
     */
    int offset = 0;
    private AppointmentScrollListener scrollListener;
    /**
     * Progress row placed after the list; shown while a next page loads and hidden by
     * resetLoading.
     */
    private LoadingToggle loadMoreAdapter;
    Section adapter;

    public static void launch(Activity activity, View view, String json, String monthYear) {
        Intent intent = new Intent(view.getContext(), WalletDetailActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("month_year", monthYear);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_detail);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back_icon));

        String walletJson = getIntent().getStringExtra("json");
        // Without a wallet or month-year, onCreate returns before the list, observers and first
        // request are set up, leaving only the toolbar.
        if (TextUtils.isEmpty(walletJson))
            return;

        wallet = Wallet.fromJson(walletJson);
        monthYear = getIntent().getStringExtra("month_year");
        if (wallet == null || TextUtils.isEmpty(monthYear))
            return;

        binding.setWallet(wallet);
        // Instant.parse needs ISO-8601 instant text ending in Z; anything else throws a
        // DateTimeParseException here.
        binding.title.setText(AppUtils.formatMonthYear(Instant.parse(monthYear)));
        // false shows the progress view until the first result or failure calls showLoading(true).
        showLoading(false);

        // recyclerview: init adapter, load more progress
        GroupAdapter rootAdapter = new GroupAdapter();
        adapter = new Section();
        // Adding the Section before the LoadingToggle keeps the progress row below every
        // transaction item.
        rootAdapter.add(adapter);
        loadMoreAdapter = new LoadingToggle(new ProgressItem());
        rootAdapter.add(loadMoreAdapter);

        viewModel = ViewModelProviders.of(this).get(AppointmentListViewModel.class);

        // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager.
        scrollListener = new AppointmentScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager());
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.recyclerView.setAdapter(rootAdapter);

        // add item divider
        int paddingLR = AppUtils.dpToPx(this, 16.0F);
        // 16 dp insets on the left and right of each divider, none on top or bottom.
        Rect padding = new Rect(paddingLR, 0, paddingLR, 0);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, padding));

        // add empty view for recyclerview.
        EmptyViewObserver.attach(binding.recyclerView, binding.empty, rootAdapter);

        viewModel.isLoading.observe(this, (Boolean isLoading) -> {
            // A null value counts as false.
            showLoading(isLoading != null && isLoading);
        });
        viewModel.loadMoreState.observe(this, (LoadMoreState state) -> {
            if (state != null) {
                loadMoreAdapter.setLoading(state.isRunning());
            }
        });
        viewModel.appointments.observe(this, (List<Appointment> appointments) -> {
            // startLoading sets isLoading to true, which the observer above turns into
            // showLoading(true), revealing the list; the load-more row is then hidden.
            viewModel.startLoading();
            viewModel.setLoadingMore(false);

            if (appointments != null) {
                // generate an item for each appointment and feed to recyclerview.
                List<TransactionDetailItem> items = new ArrayList<>(appointments.size());
                for (int i = 0; i < appointments.size(); i++) {
                    Appointment appointment = appointments.get(i);
                    TransactionDetailItem item = new TransactionDetailItem(appointment);
                    items.add(item);
                }
                // update replaces the Section's contents with the new items, so an appended page
                // arrives as the whole grown list; a null list leaves the Section as it was.
                adapter.update(items);
            }
        });

        loadAppointments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle back button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadAppointments() {
        if (AppUtils.isNetworkConnected(this)) {
            // The request uses whatever offset is current, so onRefresh must zero it before
            // calling, and the loaded handler advances it afterwards.
            MyApplication.addJob(new WalletSaleListJob(wallet.getWeekStart(), wallet.getWeekEnd(), offset));
        }
        else {
            // No request goes out, so the refresh or next page that asked for it ends here.
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setEnabled(true);
            viewModel.setLoadingMore(false);
            scrollListener.resetLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.AppointmentsLoadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        EventBus.getDefault().removeStickyEvent(event);
        // A pull-to-refresh or a zero skip replaces the list. Any other result is appended as
        // the next page.
        if (binding.swipeRefreshLayout.isRefreshing() || event.skip == 0) {
            // show data
            viewModel.setAppointments(event.appointments);
        }
        else {
            viewModel.appendAppointments(event.appointments);
        }

        // stop loading progress
        binding.swipeRefreshLayout.setRefreshing(false);
        viewModel.setLoadingMore(false);

        // support load more
        scrollListener.hasMore = true;
        scrollListener.resetLoading();
        binding.swipeRefreshLayout.setEnabled(true);

        // enable loading more
        int pageSize = 15;
        // A full page of 15 leaves load-more on, since more rows may follow; 14 or fewer turns it
        // off.
        scrollListener.enabled = event.appointments.size() >= pageSize;

        showLoading(true);
        // The offset advances by the page size, not by the rows received; a refresh resets it to
        // 0, and this line raises it to 15 for the next page.
        offset += pageSize;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.AppointmentsLoadFailedEvent event) {
        // offset is not advanced on failure, so the next scroll-triggered request asks for the
        // same page again.
        EventBus.getDefault().removeStickyEvent(event);

        // stop loading progress, and let a refresh or the next page be asked for again
        binding.swipeRefreshLayout.setRefreshing(false);
        viewModel.setLoadingMore(false);
        scrollListener.resetLoading();
        binding.swipeRefreshLayout.setEnabled(true);
        showLoading(true);
    }

    @Override
    public final void onRefresh() {
        // refresh, reset offset to zero
        offset = 0;
        loadAppointments();
    }

    /**
     * Connects the endless-scroll base class to this screen: its onLoadMore shows the progress
     * row, blocks pull-to-refresh and requests the next page.
     */
    class AppointmentScrollListener extends com.evnonex.app.common.EndlessScrollListener {

        public AppointmentScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // show load more item
            loadMoreAdapter.setLoading(true);
            // Pull-to-refresh stays off while a page loads so a refresh cannot run alongside it;
            // the loaded and failed handlers and the offline branch turn it back on.
            binding.swipeRefreshLayout.setEnabled(false);
            viewModel.setLoadingMore(true);

            loadAppointments();
        }

        @Override
        public void resetLoading() {
            super.resetLoading();
            // Besides the base reset, this re-arms hasMore and hides the progress row.
            hasMore = true;
            loadMoreAdapter.setLoading(false);
        }
    }

    void showLoading(boolean isVisible) {
        // true shows the container and hides the progress view; the last argument is true only
        // once the activity has reached STARTED.
        AppUtils.toggleViews(binding.container, binding.progressContainer, isVisible,
                getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }
}
