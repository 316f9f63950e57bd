/*
 * Tests the wallet tab inside HomeActivity with aina logged in against a local TherapistApiServer.
 * The h2000dp qualifier gives a tall screen, so all of a month's rows are laid out as list
 * children, which clickRow needs because it walks only attached children. The helpers gather shown
 * texts, click the first row that begins with a given text, and choose a month through the picker
 * dialog's two NumberPickers. The weekly sales detail screen is then checked for paging past 15
 * rows, and for recovery when the next page is skipped offline or its request fails.
 */
package com.evnonex.app.ui.wallet;

import static com.evnonex.app.AppTestSupport.followStarted;
import static com.evnonex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.HomeActivity;
import com.norrolor.util.AppUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.TemporalAdjusters;

import therapistapi.TherapistApiServer;

/** Wallet tab: this week's balance and the month's weeks, another month, a week's sales. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WalletTest {

    /**
     * Every day boundary in these tests, from week counts to start-of-day instants, is taken in
     * this zone.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    /**
     * Indexed by the week count minus one. A month has at most six weeks that start on Mondays: a
     * 31-day month beginning on a Sunday has Mondays on the 2nd, 9th, 16th, 23rd and 30th, which
     * gives 1 + 5 = 6.
     */
    private static final String[] LABELS = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth"};

    private TherapistApiServer server;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openWalletTab() {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, "aina");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_wallet).performClick();
        // The field is assigned inside the poll, so each pass looks up the list again until it
        // exists and shows "First Week".
        waitFor("the weeks", () -> (list = home.findViewById(R.id.recyclerView)) != null
                && texts(list).contains("First Week"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWalletWithoutItsFinalAmountShowsZero() {
        // An empty JSON object has no amount, and both formatted values must still read RM0.00.
        Wallet wallet = AppUtils.getGson().fromJson("{}", Wallet.class);
        assertEquals("RM0.00", wallet.getAmountInRM());
        assertEquals(home.getString(R.string.total) + " RM0.00", wallet.getTotalEarnAmountInRM(home).toString());
    }

    @Test
    public void showsThisWeeksBalanceAndTheMonthsWeeksFromTheServer() throws Exception {
        // Fetches the week's wallet straight from the server with the session token; the \A
        // delimiter reads the whole body as one token. The amount formatted from it is the text
        // expected on screen.
        String week = Wallet.fromJson(new Scanner(new URL(server.baseUrl() + "Api/Wallet/v1/Week?accessToken="
                + SessionManager.getToken(home)).openStream(), "UTF-8").useDelimiter("\\A").next()).getAmountInRM();
        waitFor("this week's balance", () -> texts(list).contains(week));
        LocalDate first = LocalDate.now(ZONE).withDayOfMonth(1);
        // The 1st always opens week one, and each later Monday in the month opens another. A
        // 30-day month beginning on a Wednesday has Mondays on the 6th, 13th, 20th and 27th,
        // giving 5 weeks and the label "Fifth Week".
        int weeks = 1;
        for (LocalDate d = first.plusDays(1); d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.MONDAY) weeks++;
        }
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains(AppUtils.formatMonthYear(Instant.now())));
        assertTrue(shown.toString(), shown.contains(LABELS[weeks - 1] + " Week"));
        // The first week's row begins with the day and month of the 1st.
        assertTrue(shown.toString(), startsWithAny(shown, AppUtils.formatDayMonth(start(first))));
    }

    @Test
    public void pickingAnotherMonthShowsItsWeeks() {
        pickMonth(YearMonth.now(ZONE).minusMonths(1));
    }

    /**
     * previousOrSame finds this week's Monday, and minusWeeks(1) moves it back one week. It is
     * computed once, when the class loads.
     */
    private static final LocalDate LAST_MONDAY = LocalDate.now(ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);

    /** Opens last week's sales (18 of them) and waits for the first page. */
    private WalletDetailActivity openLastWeeksSales() {
        // If last Monday falls in the previous month, that month is picked first, because the tab
        // lists the weeks of the chosen month.
        if (LAST_MONDAY.getMonth() != LocalDate.now(ZONE).getMonth()) pickMonth(YearMonth.from(LAST_MONDAY));
        clickRow(AppUtils.formatDayMonth(start(LAST_MONDAY)));
        WalletDetailActivity detail = followStarted(home, WalletDetailActivity.class);
        waitFor("the first page", () -> detail.binding.recyclerView.getAdapter().getItemCount() == 15);
        return detail;
    }

    @Test
    public void aWeeksSalesArePagedPast15() {
        WalletDetailActivity detail = openLastWeeksSales();
        RecyclerView sales = detail.binding.recyclerView;
        // Position 14 is the last row of the first page; reaching it loads the remaining 3 rows
        // for 18.
        sales.scrollToPosition(14);
        waitFor("the second page", () -> sales.getAdapter().getItemCount() == 18);
        assertTrue(texts(detail.findViewById(R.id.title)).contains(AppUtils.formatMonthYear(start(LAST_MONDAY))));
    }

    @Test
    public void aNextPageNotSentOfflineOrFailedLeavesRefreshAndPagingReady() {
        WalletDetailActivity detail = openLastWeeksSales();
        RecyclerView sales = detail.binding.recyclerView;
        ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, reaching row 14 only shows the no-connection toast. The count stays at 15, and
        // refresh stays enabled.
        shadowOf(network).setActiveNetworkInfo(null);
        sales.scrollToPosition(14);
        waitFor("the offline toast", () -> detail.getString(R.string.no_internet_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, sales.getAdapter().getItemCount());
        assertTrue(detail.binding.swipeRefreshLayout.isEnabled());

        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back but the server stopped, scrolling away and back re-asks for page
        // two. The failed request must leave 15 rows and refresh enabled.
        server.stop();
        sales.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        sales.scrollToPosition(14);
        waitFor("the failed page to end", () -> sales.getAdapter().getItemCount() == 15 && detail.binding.swipeRefreshLayout.isEnabled());
    }

    private void pickMonth(YearMonth month) {
        clickRow(AppUtils.formatMonthYear(Instant.now()));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = AppTestSupport.shownViews(picker.getWindow().getDecorView(), NumberPicker.class);
        // The month wheel is zero-based, so March is set as 2, and the year wheel takes the year
        // as it is.
        wheels.get(0).setValue(month.getMonthValue() - 1);
        wheels.get(1).setValue(month.getYear());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The switch counts as done when the month heading and a row beginning with the 1st of
        // that month both show.
        waitFor("the weeks of " + month, () -> texts(list).contains(AppUtils.formatMonthYear(start(month.atDay(15))))
                && startsWithAny(texts(list), AppUtils.formatDayMonth(start(month.atDay(1)))));
    }

    private static Instant start(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant();
    }

    private void clickRow(String text) {
        // getChildCount covers only rows that are attached, so a row off screen would not be
        // found; the tall qualifier keeps all of them laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (startsWithAny(texts(list.getChildAt(i)), text)) {
                list.getChildAt(i).performClick();
                waitFor("the click", () -> true);
                return;
            }
        }
        // The failure lists every shown text, so a mismatch in date format is easy to see.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static boolean startsWithAny(List<String> texts, String prefix) {
        for (String t : texts) if (t.startsWith(prefix)) return true;
        return false;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView t : AppTestSupport.shownViews(view, TextView.class)) texts.add(t.getText().toString());
        return texts;
    }
}
