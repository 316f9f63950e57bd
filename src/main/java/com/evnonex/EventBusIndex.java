/*
 * Gives EventBus a prebuilt table of which methods on each screen class receive which event types,
 * so registering a subscriber can look its methods up here instead of scanning them by reflection.
 * The static block fills one map once, at class initialisation, through putIndex, and
 * getSubscriberInfo only reads it afterwards. Each entry names a method, the event class it takes,
 * the delivery thread, a priority and a sticky flag. EventBus resolves each listed name and event
 * class to a real method when the subscriber registers, so a name here that no longer matches the
 * class fails at that point rather than at compile time.
 */
package com.evnonex;

import com.evnonex.app.event.Feeds;
import com.evnonex.app.event.Markers;
import com.evnonex.app.event.Pairs;
import com.evnonex.app.event.Results;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.event.ExceptionWrapper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index for EventBus: maps each subscriber class to its subscriber methods. */
public final class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only inside the static block below and never after. The JVM's class-initialisation
     * guarantee makes those writes visible to every thread that later calls getSubscriberInfo(), so reads from
     * this plain HashMap need no locking.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must come before every putIndex call, because putIndex writes into this field. With the
        // assignment moved below them, the first put would find it still null and class
        // initialisation would fail with a NullPointerException.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // One event type can be listed under several subscriber classes. AppointmentEvents.AppointmentAcceptedEvent, for
        // example, appears for AppointmentListFragment, AcceptDialogFragment and
        // AppointmentDetailActivity, so renaming or moving that event class means editing all
        // three entries.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.home.AppointmentScheduleFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Results.UpcomingAppointmentEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.TherapistActionDoneEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.TherapistActionFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // The five SubscriberMethodInfo arguments are method name, event class, thread mode,
        // priority and sticky. Priority 1 puts these methods ahead of subscribers to the same
        // event classes left at the default 0 on the same thread mode. Sticky true hands over the
        // last event of that class posted with postSticky as soon as this activity registers.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.login.ForgotPasswordActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Markers.PasswordResetEvent.class, ThreadMode.MAIN, 1, true),
                        new SubscriberMethodInfo("onEventMainThread", Markers.PasswordResetFailedEvent.class, ThreadMode.MAIN, 1, true),
                }));

        // All six methods share the name onEventMainThread, so EventBus tells them apart only by
        // parameter type. An AppointmentListChangedEvent therefore reaches only the method
        // declared to take that class.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.appointment.AppointmentListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Results.AppointmentListLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Results.AppointmentListFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptRejectedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentListChangedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // The failure entry uses the three-argument constructor, which in EventBus means priority
        // 0 and sticky false. A sticky-posted UnreadCountEvent is therefore replayed when
        // HomeActivity registers, but an UnreadCountFailedEvent posted before registration is not.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.home.HomeActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Feeds.UnreadCountEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Feeds.UnreadCountFailedEvent.class, ThreadMode.MAIN),
                }));

        // Receives the same two accept results as AppointmentListFragment and
        // AppointmentDetailActivity. All three use priority 0, so this table sets no order among
        // them for one posted event.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.dialog.AcceptDialogFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // All three feed events are sticky. A NotificationReadEvent posted with postSticky stays
        // stored on the bus and is delivered again each time this activity registers, until it is
        // removed from the bus.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.notification.NotificationListActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Feeds.NotificationsFeedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Feeds.NotificationsLoadFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Feeds.NotificationReadEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // These methods are named onHandle, not onEventMainThread. A change to either the name
        // here or the method in LoginActivity only shows up when LoginActivity registers.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.login.LoginActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onHandle", Markers.LoginSuccessEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onHandle", Markers.AccountRequestFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Shares its accept events with AppointmentListFragment and AcceptDialogFragment. It
        // shares its therapist-action events with AppointmentScheduleFragment and
        // OnGoingDialogFragment. Changing one of those event classes touches all of these entries.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.appointment.AppointmentDetailActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Results.AppointmentDetailLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Results.AppointmentDetailFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.AppointmentAcceptFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.TherapistActionDoneEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.TherapistActionFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Only BaseActivity itself is the key. The finder walks up from each subclass (the entries
        // check superclasses), so every screen reaches this entry.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.BaseActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", ExceptionWrapper.class, ThreadMode.MAIN),
                }));

        // Sticky, so a dialog shown after a TherapistActionDoneEvent was posted with postSticky
        // still receives it when it registers.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.dialog.OnGoingDialogFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", AppointmentEvents.TherapistActionDoneEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Two method names are used within one class: the plain form events go to onHandle, the
        // consultation-form events to onEventMainThread. Each name is looked up together with its
        // own event class, so moving an event class to the other name here breaks that lookup
        // unless the method changes too.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.consultation.ConsultationAnswerActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onHandle", Pairs.FormLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onHandle", Pairs.FormFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Pairs.ConsultationFormLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Pairs.ConsultationFormFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Among the entries in this table, only this activity subscribes to the appointment events
        // in Wallets, so an AppointmentsLoadedEvent reaches no other class listed here.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.wallet.WalletDetailActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Wallets.AppointmentsLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Wallets.AppointmentsLoadFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Two load/fail pairs, one for the current wallet and one for the wallet list, all sticky
        // at priority 0. Each result is replayed to a newly registered fragment.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.home.WalletFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Wallets.CurrentWalletLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Wallets.CurrentWalletLoadFailedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Wallets.WalletsLoadedEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", Wallets.WalletsLoadFailedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Priority 99 is the highest in this table, so these methods run before any lower-priority
        // subscriber to the same events on the same thread mode. ForgotPasswordActivity uses the
        // other Markers password classes at priority 1.
        putIndex(new SimpleSubscriberInfo(com.evnonex.app.ui.profile.ChangePasswordActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", Markers.PasswordChangeFailedEvent.class, ThreadMode.MAIN, 99, true),
                        new SubscriberMethodInfo("onEventMainThread", Markers.PasswordChangedEvent.class, ThreadMode.MAIN, 99, true),
                }));

    }

    /**
     * Keyed by whatever info.getSubscriberClass() returns. HashMap.put replaces an earlier entry with an equal key,
     * so if two calls in the static block produced the same key, the later one would silently win.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup matches the exact class only. A subclass of BaseActivity, or any class not
        // keyed above, gets null from this method, and EventBus then decides how to find that
        // class's subscriber methods.
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }

}
