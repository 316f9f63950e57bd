/*
 * Shows a wallet screen: a header section with a total balance, a content section of per-week
 * wallet rows under a month selector, and a loading row at the end. On creation it queues
 * CurrentWalletWeekJob for the header and WalletByDateJob for the month of selectedDate, and both
 * results return as sticky EventBus events. The list result goes through viewModel.wallets, whose
 * observer rebuilds the week rows, while the header result is written straight into
 * walletHeaderItem. Choosing a month in the picker moves selectedDate and queues another
 * WalletByDateJob for it.
 */
package com.evnonex.app.ui.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Section;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.FragmentWalletBinding;
import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.MonthSelectionItem;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.item.TextHeaderItem;
import com.evnonex.app.item.TotalBalanceItem;
import com.evnonex.app.item.WeekItem;
import com.evnonex.app.job.CurrentWalletWeekJob;
import com.evnonex.app.job.WalletByDateJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.notification.NotificationListActivity;
import com.evnonex.app.ui.wallet.WalletDetailActivity;
import com.evnonex.app.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;

public class WalletFragment extends Fragment {

    public WalletFragment() { }

    FragmentWalletBinding binding;
    Section headerAdapter;
    Section contentAdapter;

    MonthSelectionItem monthYearItem;
    TotalBalanceItem walletHeaderItem;

    private LoadingToggle loadMoreItem;

    /**
     * Shared by the month header, by the detail screens opened from rows, and by fetchWallets. It
     * starts at the current instant.
     */
    Instant selectedDate;

    WalletViewModel viewModel;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);

        setHasOptionsMenu(true);

        GroupAdapter walletAdapter = new GroupAdapter<>();

        headerAdapter = new Section();
        walletAdapter.add(headerAdapter);
        headerAdapter.setHeader(new TextHeaderItem(getString(R.string.tab_my_wallet)));
        walletHeaderItem = new TotalBalanceItem();
        headerAdapter.add(walletHeaderItem);

        selectedDate = Instant.now();

        contentAdapter = new Section();
        monthYearItem = new MonthSelectionItem(selectedDate);
        contentAdapter.setHeader(monthYearItem);

        walletAdapter.add(contentAdapter);

        // The bottom progress row, switched on and off by the view model's loadMoreState.
        loadMoreItem = new LoadingToggle(new ProgressItem());
        walletAdapter.add(loadMoreItem);

        binding.recyclerView.setAdapter(walletAdapter);

        viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);

        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
            }
        });

        // A null state leaves the loading row unchanged.
        viewModel.loadMoreState.observe(this, new Observer<LoadMoreState>() {
            @Override
            public void onChanged(@Nullable LoadMoreState loadMoreState) {
                if (loadMoreState != null) {
                    loadMoreItem.setLoading(loadMoreState.isRunning());
                }
            }
        });

        // Each wallet's week is numbered from its position, 1-based: a list of three wallets
        // becomes weeks 1, 2 and 3. Each WeekItem gets the whole list plus its index. update
        // replaces the section's rows, and a null list leaves the old rows in place.
        viewModel.wallets.observe(this, new Observer<List<Wallet>>() {
            @Override
            public void onChanged(@Nullable List<Wallet> wallets) {
                viewModel.isLoading.setValue(true);
                if (wallets != null) {
                    List<Item> items = new ArrayList<>(wallets.size());
                    for (int x = 0; x < wallets.size(); x++) {
                        Wallet wallet = wallets.get(x);
                        // This changes the Wallet objects held inside the LiveData's list itself.
                        wallet.setWeek(x + 1);
                        items.add(new WeekItem(wallets, x));
                    }
                    contentAdapter.update(items);
                }
            }
        });

        // Week and total-balance rows open the detail screen with the wallet as JSON and
        // selectedDate in Instant's ISO-8601 text form. The month header opens the month picker
        // instead.
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View itemView) {
                if (item instanceof WeekItem) {
                    Wallet wallet = ((WeekItem) item).wallet;
                    WalletDetailActivity.launch(getActivity(), itemView, wallet.toJson(), selectedDate.toString());
                }
                if (item instanceof TotalBalanceItem) {
                    Wallet wallet = ((TotalBalanceItem) item).wallet;
                    WalletDetailActivity.launch(getActivity(), itemView, wallet.toJson(), selectedDate.toString());
                }

                if (item instanceof MonthSelectionItem) {

                    final Calendar calendar = Calendar.getInstance();
                    // The Calendar uses the default time zone, so the month and year shown in the
                    // picker are those of selectedDate in local time.
                    calendar.setTime(DateTimeUtils.toDate(selectedDate));

                    MonthPickerDialog.OnDateSetListener onDateSetListener = new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            // Only month and year change; the time carries over from selectedDate.
                            // The day goes to the 1st first, so a day 31 cannot roll a 30-day month
                            // into the following one.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);
                            // Converts the edited Calendar back to an Instant. Example: 15 May at
                            // 10:00, with March picked, becomes 1 March at 10:00 in the picked
                            // year.
                            selectedDate = Instant.ofEpochMilli(calendar.getTime().getTime());
                            monthYearItem.month = selectedDate;
                            // The "month_year_update" payload lets the item rebind with that
                            // payload instead of a plain full rebind.
                            monthYearItem.notifyChanged("month_year_update");
                            contentAdapter.setHeader(monthYearItem);
                            /**
                             * Fetch the wallets.
                             */
                            fetchWallets();
                        }
                    };

                    // The picker opens on the year and month of the current selectedDate.
                    final MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(),
                            onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    // Selected month and year, allowed year and month range, and title of the picker
                    builder.setActivatedMonth(calendar.get(Calendar.MONTH));
                    // Allowed years are 2018 to 2050. The activated year is the selected year, so
                    // a selectedDate outside that range makes build() throw
                    // IllegalArgumentException from the click handler.
                    builder.setMinYear(2018);
                    builder.setActivatedYear(calendar.get(Calendar.YEAR));
                    builder.setMaxYear(2050);
                    // Months are allowed from January to December. Because both bounds are
                    // constants, the month checks in build() cannot fail for a Calendar month
                    // value.
                    builder.setMinMonth(Calendar.JANUARY);
                    builder.setTitle("Select the Month");
                    builder.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER);
                    builder.build().show();
                }
            }
        });

        // The header total is fetched only when the view is created; changing the month does not
        // fetch it again.
        if (AppUtils.isNetworkConnected(getContext())) {
            MyApplication.addJob(new CurrentWalletWeekJob());
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }

        //Fetch all wallets by initial month.
        fetchWallets();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_base, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        if (menuItem != null) {
            final FrameLayout actionLayout = (FrameLayout) menuItem.getActionView();
            if (actionLayout != null) {
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationListActivity.start(WalletFragment.this.getActivity(), binding.recyclerView);
                    }
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky events posted while the fragment was stopped are delivered once it registers
        // here. Each handler then removes its event so it is delivered only once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Queues a list job for the month of selectedDate, or shows a toast when offline. Results
     * arrive only as WalletsLoadedEvent.
     */
    void fetchWallets() {
        if (AppUtils.isNetworkConnected(getContext())) {
            MyApplication.addJob(new WalletByDateJob(selectedDate));
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.CurrentWalletLoadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The week comes from today's date under the default locale's week rules, not from the
        // wallet. A date in the third week of its month gives 3.
        int week = Calendar.getInstance().get(Calendar.WEEK_OF_MONTH);
        Wallet wallet = event.wallet;
        wallet.setWeek(week);
        walletHeaderItem.wallet = wallet;
        walletHeaderItem.notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.CurrentWalletLoadFailedEvent event) {
        // Failures only clear the sticky event; the header keeps whatever it showed before.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.WalletsLoadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Routing the list through LiveData leaves all row building to the observer set up in
        // onViewCreated.
        viewModel.wallets.setValue(event.wallets);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.WalletsLoadFailedEvent event) {
        // As with the header, a failed list load changes nothing on screen.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
