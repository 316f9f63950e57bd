package com.evnonex.app.ui.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import com.d.a.h;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.RecyclerFrameBinding2;
import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.b.Wallets;
import com.evnonex.app.c.LoadingToggle;
import com.evnonex.app.c.MonthSelectionItem;
import com.evnonex.app.c.ProgressItem;
import com.evnonex.app.c.TextHeaderItem;
import com.evnonex.app.c.TotalBalanceItem;
import com.evnonex.app.c.WeekItem;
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

/**
 * Wallet screen built from three sections in this order: a header with a title and total balance,
 * a month selector followed by one row per week, and a trailing load-more item.
 */
public class WalletFragment extends Fragment {

    public WalletFragment() { }

    RecyclerFrameBinding2 binding;
    h headerAdapter;
    h contentAdapter;

    MonthSelectionItem monthYearItem;
    TotalBalanceItem walletHeaderItem;

    private LoadingToggle loadMoreItem;

    org.a.a.f selectedDate;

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

        binding = android.databinding.f.a(view);

        q();

        com.d.a.b_2 walletAdapter = new com.d.a.b_2<>();

        headerAdapter = new h();
        // The order in which sections are added to walletAdapter is the order they appear on
        // screen.
        walletAdapter.a(headerAdapter);
        headerAdapter.e(new TextHeaderItem(a(R.string.tab_my_wallet)));
        walletHeaderItem = new TotalBalanceItem();
        headerAdapter.d(walletHeaderItem);

        selectedDate = org.a.a.f.a();

        contentAdapter = new h();
        // The month row is built from selectedDate. The picker callback updates both together, so
        // they always show the same month.
        monthYearItem = new MonthSelectionItem(selectedDate);
        contentAdapter.e(monthYearItem);

        walletAdapter.a(contentAdapter);

        loadMoreItem = new LoadingToggle(new ProgressItem());
        walletAdapter.a(loadMoreItem);

        binding.recyclerView.setAdapter(walletAdapter);

        viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);

        viewModel.isLoading.a(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
            }
        });

        viewModel.loadMoreState.a(this, new Observer<LoadMoreState>() {
            @Override
            public void onChanged(@Nullable LoadMoreState loadMoreState) {
                if (loadMoreState != null) {
                    loadMoreItem.setLoading(loadMoreState.isRunning());
                }
            }
        });

        // A null list leaves the week rows unchanged. Each wallet is numbered by its position
        // starting at 1, e.g. the third wallet gets week 3. This changes the Wallet objects held
        // in the list itself.
        viewModel.wallets.a(this, new Observer<List<Wallet>>() {
            @Override
            public void onChanged(@Nullable List<Wallet> wallets) {
                viewModel.isLoading.b(true);
                if (wallets != null) {
                    List<com.d.a.d_2> items = new ArrayList<>(wallets.size());
                    for (int x = 0; x < wallets.size(); x++) {
                        Wallet wallet = wallets.get(x);
                        wallet.setWeek(x + 1);
                        // Each row gets the whole list together with its own index.
                        items.add(new WeekItem(wallets, x));
                    }
                    contentAdapter.d(items);
                }
            }
        });

        walletAdapter.c = new com.d.a.f() {
            @Override
            public void a(com.d.a.d_2 item, View itemView) {
                if (item instanceof WeekItem) {
                    Wallet wallet = ((WeekItem) item).wallet;
                    // The detail screen gets the selectedDate in force at click time, not the date
                    // the rows were loaded for.
                    WalletDetailActivity.launch(l(), itemView, wallet.toJson(), selectedDate.toString());
                }
                if (item instanceof TotalBalanceItem) {
                    Wallet wallet = ((TotalBalanceItem) item).wallet;
                    WalletDetailActivity.launch(l(), itemView, wallet.toJson(), selectedDate.toString());
                }

                if (item instanceof MonthSelectionItem) {

                    // The calendar is seeded from selectedDate so the picker opens on the month
                    // currently shown.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(org.a.a.c_2.a(selectedDate));

                    com.whiteelephant.monthpicker.a_2.c_2 onClickListener = new com.whiteelephant.monthpicker.a_2.c_2() {
                        @Override
                        public void a(int selectedMonth, int selectedYear) {
                            // Only month and year change; the day and time carry over from
                            // selectedDate. Calendar is lenient by default, so a day 31 combined
                            // with a 30-day month rolls into the following month.
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);
                            selectedDate = org.a.a.f.b(calendar.getTime().getTime());
                            monthYearItem.month = selectedDate;
                            monthYearItem.a("month_year_update");
                            contentAdapter.e(monthYearItem);
                            /**
                             * Fetch the wallets.
                             */
                            fetchWallets();
                        }
                    };

                    final com.whiteelephant.monthpicker.a_2.a_3 builder = new com.whiteelephant.monthpicker.a_2.a_3(l(),
                            onClickListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    // Selected month and year, allowed year and month range, and title of the picker
                    builder.c = calendar.get(Calendar.MONTH);
                    // Allowed years are 2018 to 2050. The activated year is the selected year, so
                    // a selectedDate outside that range makes the check below throw
                    // IllegalArgumentException from the click handler.
                    builder.g = 2018;
                    builder.d = calendar.get(Calendar.YEAR);
                    builder.h = 2050;
                    // Months are allowed from January to December. Because both bounds are
                    // constants, the two month checks below cannot fail for a Calendar month
                    // value.
                    builder.e = Calendar.JANUARY;
                    builder.k = "Select the Month";
                    builder.e = Calendar.JANUARY;
                    builder.f = Calendar.DECEMBER;
                    if (builder.e > builder.f) {
                        throw new IllegalArgumentException("Minimum month should always smaller then maximum month.");
                    }
                    if (builder.g > builder.h) {
                        throw new IllegalArgumentException("Minimum year should always smaller then maximum year.");
                    }
                    if (builder.c < builder.e || builder.c > builder.f) {
                        throw new IllegalArgumentException("Activated month should always in between Minimum and maximum month.");
                    }
                    if (builder.d < builder.g || builder.d > builder.h) {
                        throw new IllegalArgumentException("Activated year should always in between Minimum year and maximum year.");
                    }
                    builder.l = new com.whiteelephant.monthpicker.a_2(builder.a, builder.b, builder.d, builder.c, '\0');
                    if (builder.i) {
                        com.whiteelephant.monthpicker.a_2.a(builder.l);
                        builder.g = 0;
                        builder.h = 0;
                        builder.d = 0;
                    } else if (builder.j) {
                        com.whiteelephant.monthpicker.a_2.b(builder.l);
                        builder.e = 0;
                        builder.f = 0;
                        builder.c = 0;
                    }
                    // Limits and the activated month and year are copied onto the dialog after any
                    // zeroing above, so the zeroed values are the ones applied.
                    com.whiteelephant.monthpicker.a_2.a(builder.l, builder.e);
                    com.whiteelephant.monthpicker.a_2.b(builder.l, builder.f);
                    com.whiteelephant.monthpicker.a_2.c(builder.l, builder.g);
                    com.whiteelephant.monthpicker.a_2.d(builder.l, builder.h);
                    com.whiteelephant.monthpicker.a_2.e(builder.l, builder.c);
                    com.whiteelephant.monthpicker.a_2.f(builder.l, builder.d);
                    if (builder.n != null) {
                        com.whiteelephant.monthpicker.a_2.a(builder.l, builder.n);
                    }
                    if (builder.m != null) {
                        com.whiteelephant.monthpicker.a_2.a(builder.l, builder.m);
                    }
                    if (builder.k != null) {
                        // The title is trimmed before it is set.
                        com.whiteelephant.monthpicker.a_2.a(builder.l, builder.k.trim());
                    }
                    builder.l.show();
                }
            }
        };

        // The current-week total and the month's weekly wallets are fetched by separate jobs. When
        // offline, this check and fetchWallets each show their own toast.
        if (AppUtils.isNetworkConnected(l())) {
            MyApplication.addJob(new CurrentWalletWeekJob());
        } else {
            Toast.makeText(l(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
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
                        NotificationListActivity.start(WalletFragment.this.l(), binding.transitionView);
                    }
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        return super.a(item);
    }

    @Override
    public void h() {
        super.h();
        EventBus.getDefault().a(this);
    }

    @Override
    public void d() {
        super.d();
        EventBus.getDefault().b(this);
    }

    /**
     * Uses selectedDate at call time, so the picker callback must update selectedDate before
     * calling this.
     */
    void fetchWallets() {
        if (AppUtils.isNetworkConnected(l())) {
            MyApplication.addJob(new WalletByDateJob(selectedDate));
        } else {
            Toast.makeText(l(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.WalletSelectedEvent event) {
        EventBus.getDefault().e(event);
        // The header week comes from today's date, not from the selected month. WEEK_OF_MONTH also
        // depends on the default locale's first day of week.
        int week = Calendar.getInstance().get(Calendar.WEEK_OF_MONTH);
        Wallet wallet = event.wallet;
        wallet.setWeek(week);
        walletHeaderItem.wallet = wallet;
        walletHeaderItem.a(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.EmptyWallet event) {
        EventBus.getDefault().e(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.WalletsLoadedEvent event) {
        EventBus.getDefault().e(event);
        // Posting to the view model triggers the wallets observer, which rebuilds the week rows.
        viewModel.wallets.b(event.wallets);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Wallets.EmptyWalletsEvent event) {
        EventBus.getDefault().e(event);
    }
}
