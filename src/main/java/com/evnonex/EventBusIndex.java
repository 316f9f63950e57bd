package com.evnonex;

import com.evnonex.app.b.Feeds;
import com.evnonex.app.b.Markers;
import com.evnonex.app.b.Pairs;
import com.evnonex.app.b.Results;
import com.evnonex.app.b.Slots;
import com.evnonex.app.b.Wallets;
import com.evnonex.app.b.ExceptionWrapper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.a.d_2;
import org.greenrobot.eventbus.a.e;

/** Subscriber index for EventBus: maps each subscriber class to its subscriber methods. */
public final class EventBusIndex implements d_2 {
    /**
     * Written only inside the static block below and never after. The JVM's class-initialisation
     * guarantee makes those writes visible to every thread that later calls a(), so reads from
     * this plain HashMap need no locking.
     */
    private static final Map<Class<?>, org.greenrobot.eventbus.a.c_2> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, org.greenrobot.eventbus.a.c_2>();

        // One event type can be listed under several subscriber classes. Slots.AcceptResult, for
        // example, appears for AppointmentListFragment, AcceptDialogFragment and
        // AppointmentDetailActivity, so renaming or moving that event class means editing all
        // three entries.
        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.home.AppointmentScheduleFragment.class,
                new e[] {
                        new e("onEventMainThread", Results.ScheduleResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.OnGoingResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.OnGoingError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.login.ForgotPasswordActivity.class,
                new e[] {
                        new e("onEventMainThread", Markers.ForgotPasswordResult.class, ThreadMode.MAIN, 1, true),
                        new e("onEventMainThread", Markers.ForgotPasswordError.class, ThreadMode.MAIN, 1, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.appointment.AppointmentListFragment.class,
                new e[] {
                        new e("onEventMainThread", Results.ListResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Results.ListError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.AcceptResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.AcceptError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.ListResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.ListError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.home.HomeActivity.class,
                new e[] {
                        new e("onEventMainThread", Feeds.HomeResult.class, ThreadMode.MAIN),
                        new e("onEventMainThread", Feeds.HomeError.class, ThreadMode.MAIN),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.dialog2.AcceptDialogFragment.class,
                new e[] {
                        new e("onEventMainThread", Slots.AcceptResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.AcceptError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.notification.NotificationListActivity.class,
                new e[] {
                        new e("onEventMainThread", Feeds.NotificationResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Feeds.NotificationError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Feeds.NotificationUpdate.class, ThreadMode.MAIN, 0, true),
                }));

        // Handler names are plain strings here. The compiler will not flag this entry if the
        // method in LoginActivity is renamed, so the string has to be updated by hand.
        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.login.LoginActivity.class,
                new e[] {
                        new e("onHandle", Markers.LoginResult.class, ThreadMode.MAIN, 0, true),
                        new e("onHandle", Markers.LoginError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.appointment.AppointmentDetailActivity.class,
                new e[] {
                        new e("onEventMainThread", Results.DetailResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Results.DetailError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.AcceptResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.AcceptError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.OnGoingResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Slots.OnGoingError.class, ThreadMode.MAIN, 0, true),
                }));

        // Only BaseActivity itself is the key. Looking up one of its subclasses does not reach
        // this entry unless that subclass has its own putIndex call.
        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.BaseActivity.class,
                new e[] {
                        new e("onEventMainThread", ExceptionWrapper.class, ThreadMode.MAIN),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.dialog2.OnGoingDialogFragment.class,
                new e[] {
                        new e("onEventMainThread", Slots.OnGoingResult.class, ThreadMode.MAIN, 0, true),
                }));

        // This class mixes two handler names, "onHandle" and "onEventMainThread", so each entry's
        // string has to match its own method rather than a shared name.
        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.consultation.ConsultationAnswerActivity.class,
                new e[] {
                        new e("onHandle", Pairs.AnswerResult.class, ThreadMode.MAIN, 0, true),
                        new e("onHandle", Pairs.AnswerError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Pairs.ConsultationResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Pairs.ConsultationError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.wallet.WalletDetailActivity.class,
                new e[] {
                        new e("onEventMainThread", Wallets.AppointmentsLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Wallets.AppointmentsLoadFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.home.WalletFragment.class,
                new e[] {
                        new e("onEventMainThread", Wallets.WalletResult.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Wallets.WalletError.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Wallets.WalletUpdate.class, ThreadMode.MAIN, 0, true),
                        new e("onEventMainThread", Wallets.WalletUpdateError.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new org.greenrobot.eventbus.a.b_2(com.evnonex.app.ui.profile.ChangePasswordActivity.class,
                new e[] {
                        new e("onEventMainThread", Markers.PasswordChangeFailedEvent.class, ThreadMode.MAIN, 99, true),
                        new e("onEventMainThread", Markers.PasswordChangedEvent.class, ThreadMode.MAIN, 99, true),
                }));

    }

    /**
     * Keyed by whatever info.a() returns. HashMap.put replaces an earlier entry with an equal key,
     * so if two calls in the static block produced the same key, the later one would silently win.
     */
    private static void putIndex(org.greenrobot.eventbus.a.c_2 info) {
        SUBSCRIBER_INDEX.put(info.a(), info);
    }

    /**
     * This is an exact-key lookup, and Class does not override equals, so keys match only the
     * identical Class object. Any class not put under its own key, null included, yields null.
     */
    @Override
    public org.greenrobot.eventbus.a.c_2 a(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }

}
