/*
 * Static helpers for an Android app. They cover a Gson that converts Instant fields with
 * DateTimeTypeAdapter, a network check, dp-to-pixel conversion, hiding the soft keyboard, swapping
 * which of two views is shown, English date labels in the device zone, an integer test and opening
 * an address in a Custom Tab. The Gson and both formatters are kept in static fields, built on
 * their first call and reused by every later call.
 */
package com.norrolor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnonex.app.therapist.R;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class AppUtils {
    private static Gson gson;
    private static DateTimeFormatter dayMonthFormatter, monthYearFormatter;

    /**
     * Registers DateTimeTypeAdapter for Instant, so every Instant read or written through the
     * returned instance goes through that adapter.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(Instant.class, new DateTimeTypeAdapter()).create();
        }
        return gson;
    }

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo gives null when no network is active, which the null check below
        // turns into false rather than a crash.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, for
        // example 8 dp at density 1.33 is 10.64 + 0.5 = 11.14, giving 11 instead of a truncated
        // 10.
        return (int) (dipValue * scale + 0.5f);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With show true, toShow is made visible and toHide gone. With show false, the two are
     * swapped. animate only decides whether fades run or pending animations are cleared.
     */
    public static void toggleViews(View toShow, View toHide, boolean show, boolean animate) {
        // Parsed as (visible == show). It returns early when toShow is already visible and
        // show is true, or when toShow is hidden and show is false.
        if (toShow.getVisibility() == View.VISIBLE == show) {
            return;
        }
        Context context = toShow.getContext();
        if (show) {
            if (animate) {
                toHide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                toShow.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            } else {
                toHide.clearAnimation();
                toShow.clearAnimation();
            }
            // Visibility is switched in both branches after the animations are started or cleared,
            // so the final state never depends on animate.
            toHide.setVisibility(View.GONE);
            toShow.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                toHide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                toShow.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            } else {
                toHide.clearAnimation();
                toShow.clearAnimation();
            }
            toHide.setVisibility(View.VISIBLE);
            toShow.setVisibility(View.GONE);
        }
    }

    public static String formatDayMonth(Instant dateTime) {
        if (dayMonthFormatter == null) {
            // ZoneId.systemDefault() is read once, when the formatter is built, so a later change
            // of device zone is not seen. The pattern keeps a trailing space after the short month
            // name.
            dayMonthFormatter = DateTimeFormatter.ofPattern("dd MMM ", Locale.ENGLISH).withZone(ZoneId.systemDefault());
        }
        // A null instant gives null instead of reaching the formatter.
        return dateTime != null ? dayMonthFormatter.format(dateTime) : null;
    }

    public static String formatMonthYear(Instant dateTime) {
        if (monthYearFormatter == null) {
            // Prints the full English month name and the four-digit year in the zone captured at
            // first use.
            monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault());
        }
        return dateTime != null ? monthYearFormatter.format(dateTime) : null;
    }

    public static boolean isInteger(String text) {
        try {
            // Anything Integer.parseInt rejects gives false, including null, empty text, decimals
            // and values past the int range such as 2147483648.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void openCustomTab(FragmentActivity activity, String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            uri = "http://" + uri;
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int toolbarColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        builder.setToolbarColor(toolbarColor);
        builder.setShowTitle(true);
        // The tab slides in from the right when opening and uses the platform slide animations
        // when closing.
        builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.build().launchUrl(activity, Uri.parse(uri));
    }
}
