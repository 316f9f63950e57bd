package com.norrolor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.j;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.a.b.a.l;
import com.google.a.b.a.n;
import com.google.a.t;
import com.google.a.u;
import com.evnonex.app.therapist.R;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.a.a.r;

/**
 * Static helpers plus shared instances that are built on first use and then reused by every later
 * call.
 */
public final class AppUtils {
    private static com.google.a.f gson;
    private static org.a.a.b.b_2 dayMonthFormatter, monthYearFormatter;

    /**
     * Builds the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static com.google.a.f getGson() {
        if (gson == null) {
            com.google.a.g builder = new com.google.a.g();
            DateTimeTypeAdapter typeAdapter = new DateTimeTypeAdapter();
            com.google.a.b.a_2.a(true);

            // Register the adapter for the date-time type.
            if ((Object) typeAdapter instanceof com.google.a.h) {
                builder.d.put(org.a.a.f.class, (com.google.a.h) (Object) typeAdapter);
            }
            com.google.a.c.a_2 typeToken = com.google.a.c.a_2.get((Type) org.a.a.f.class);
            List<u> builderFactories = builder.e;
            boolean matchRawType = typeToken.getType() == typeToken.getRawType();
            builderFactories.add(new l.b_2(typeAdapter, typeToken, matchRawType));
            if ((Object) typeAdapter instanceof t) {
                builder.e.add(n.a(com.google.a.c.a_2.get((Type) org.a.a.f.class), (t) (Object) typeAdapter));
            }

            // Registered factories first, then hierarchy factories, each in reverse order.
            List<u> factories = new ArrayList<>(builder.e.size() + builder.f.size() + 3);
            // The capacity above leaves room for the three date adapters that may be appended
            // below.
            factories.addAll(builder.e);
            Collections.reverse(factories);
            List<u> hierarchyFactories = new ArrayList<>(builder.f);
            Collections.reverse(hierarchyFactories);
            factories.addAll(hierarchyFactories);

            // Date adapters from either the date pattern or the date and time styles.
            String datePattern = builder.h;
            int dateStyle = builder.i;
            int timeStyle = builder.j;
            com.google.a.a_2 timestampAdapter;
            com.google.a.a_2 sqlDateAdapter;
            com.google.a.a_2 dateAdapter;
            // A blank or whitespace-only pattern such as "   " trims to "" and falls through to
            // the style branch. If either style equals 2, no date adapters are added at all.
            if (datePattern != null && !"".equals(datePattern.trim())) {
                dateAdapter = new com.google.a.a_2(Date.class, datePattern);
                timestampAdapter = new com.google.a.a_2(Timestamp.class, datePattern);
                sqlDateAdapter = new com.google.a.a_2(java.sql.Date.class, datePattern);
                // These are appended after every registered factory, in the order Date, Timestamp,
                // then java.sql.Date.
                factories.add(n.a(Date.class, dateAdapter));
                factories.add(n.a(Timestamp.class, timestampAdapter));
                factories.add(n.a(java.sql.Date.class, sqlDateAdapter));
            } else if (dateStyle != 2 && timeStyle != 2) {
                dateAdapter = new com.google.a.a_2(Date.class, dateStyle, timeStyle);
                timestampAdapter = new com.google.a.a_2(Timestamp.class, dateStyle, timeStyle);
                sqlDateAdapter = new com.google.a.a_2(java.sql.Date.class, dateStyle, timeStyle);
                factories.add(n.a(Date.class, dateAdapter));
                factories.add(n.a(Timestamp.class, timestampAdapter));
                factories.add(n.a(java.sql.Date.class, sqlDateAdapter));
            }

            gson = new com.google.a.f(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m,
                    builder.n, builder.p, builder.l, builder.b, factories);
        }
        return gson;
    }

    /**
     * Returns false when there is no active network as well as when the active one is not
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5. Negative input truncates toward zero: -3 dp gives -4.
     */
    public static int dpToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * A null view is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With animate true, toShow is made visible and toHide gone. With animate false, the two are
     * swapped. toggle only decides whether fades run or pending animations are cleared.
     */
    public static void toggleViews(View toShow, View toHide, boolean animate, boolean toggle) {
        // Parsed as (visible == animate). It returns early when toShow is already visible and
        // animate is true, or when toShow is hidden and animate is false.
        if (toShow.getVisibility() == View.VISIBLE == animate) {
            return;
        }
        Context context = toShow.getContext();
        if (animate) {
            if (toggle) {
                toHide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                toShow.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            } else {
                toHide.clearAnimation();
                toShow.clearAnimation();
            }
            toHide.setVisibility(View.GONE);
            toShow.setVisibility(View.VISIBLE);
        } else {
            if (toggle) {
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

    public static String formatDayMonth(org.a.a.f dateTime) {
        if (dayMonthFormatter == null) {
            // Built once and cached. The pattern ends with a space, and that space appears in
            // every result. A null date returns null.
            dayMonthFormatter = org.a.a.b.b_2.a("dd MMM ", Locale.ENGLISH).a(r.a());
        }
        return dateTime != null ? dayMonthFormatter.a(dateTime) : null;
    }

    public static String formatMonthYear(org.a.a.f dateTime) {
        if (monthYearFormatter == null) {
            monthYearFormatter = org.a.a.b.b_2.a("MMMM yyyy", Locale.ENGLISH).a(r.a());
        }
        return dateTime != null ? monthYearFormatter.a(dateTime) : null;
    }

    /**
     * Accepts only what Integer.parseInt accepts: an optional sign and decimal digits within int
     * range. "2147483648", "" and null all give false.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void openCustomTab(j activity, String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            uri = "http://" + uri;
        }

        android.support.c.a_2.a_3 builder = new android.support.c.a_2.a_3();
        int toolbarColor = android.support.v4.a.a_2.c(activity, R.color.colorPrimary);
        builder.a.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        builder.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The enter animation slides in from the right. The exit bundle below uses the opposite
        // direction.
        builder.b = android.support.v4.app.b_2.a(activity, R.anim.slide_in_right, R.anim.slide_out_left).a();
        Bundle exitAnimations = android.support.v4.app.b_2.a(activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .a();
        builder.a.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimations);
        builder.a().a(activity, Uri.parse(uri));
    }
}
