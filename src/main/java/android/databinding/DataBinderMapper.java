/*
 * Maps data-binding layouts to their binding classes in two steps: getLayoutId turns a root view's
 * tag such as "layout/fragment_wallet_0" into an R.layout id, and getDataBinder then builds the
 * matching binding over that root view. Both switches list the same 43 layouts, and they must stay
 * in step, because an id that getLayoutId returns but getDataBinder lacks yields null. No state is
 * kept: each lookup is a plain switch, and each bind creates a new object. The multi-root overload
 * and the BR-name lookup return null for any input.
 */
package android.databinding;

import android.view.View;

import com.evnonex.app.therapist.R;

/**
 * Stands in for the mapper that the data-binding compiler generates: library 1.3.1 creates it and asks it
 * for the binding class of each layout (root tag "layout/&lt;name&gt;_0").
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    /**
     * Builds a fresh binding on every call and caches nothing, so two calls for the same view
     * produce two bindings that both map it. The constructors shown, such as FragmentHelpBinding,
     * map the view tree by id and queue a first rebind. The layoutId alone decides the class, not
     * the view. For example, passing R.layout.fragment_help with a root that is not a LinearLayout
     * fails with a ClassCastException in that constructor, because it casts slot 0 to
     * LinearLayout.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // Binding class names do not follow the layout names, so this switch is the only place
            // that pairs them; for example, item_request_appointment builds UserCardBinding. A new
            // layout needs a case here and a matching tag case in getLayoutId.
            case R.layout.activity_login:
                return new com.evnonex.app.binding.LoginBinding(bindingComponent, view);
            case R.layout.fragment_appointment:
                return new com.evnonex.app.binding.AppBarContainerBinding(bindingComponent, view);
            case R.layout.fragment_appointment_list:
                return new com.evnonex.app.binding.ListWithProgressBinding(bindingComponent, view);
            case R.layout.item_request_appointment:
                return new com.evnonex.app.binding.UserCardBinding(bindingComponent, view);
            case R.layout.item_appointment:
                return new com.evnonex.app.binding.AppointmentItemBinding(bindingComponent, view);
            case R.layout.item_progress:
                return new com.evnonex.app.binding.ProgressBinding(bindingComponent, view);
            case R.layout.dialog_accept:
                return new com.evnonex.app.binding.UserDetailBinding(bindingComponent, view);
            case R.layout.dialog_accept_failed:
                return new com.evnonex.app.binding.ReminderDialogBinding(bindingComponent, view);
            case R.layout.dialog_unattended:
                return new com.evnonex.app.binding.ProgressDialogBinding(bindingComponent, view);
            case R.layout.item_on_going_appointment:
                return new com.evnonex.app.binding.AppointmentCardBinding(bindingComponent, view);
            case R.layout.dialog_on_going:
                return new com.evnonex.app.binding.ReminderProgressBinding(bindingComponent, view);
            case R.layout.activity_appointment_detail:
                return new com.evnonex.app.binding.AppointmentDetailBinding(bindingComponent, view);
            // The pairs cross over: fragment_schedule builds ActivityHomeBinding, while
            // activity_home below builds NavContainerBinding. Each binding casts and maps the
            // views of its own layout, so sorting these cases by name would hand a view to the
            // wrong constructor.
            case R.layout.fragment_schedule:
                return new com.evnonex.app.binding.ActivityHomeBinding(bindingComponent, view);
            case R.layout.action_unread_badge:
                return new com.evnonex.app.binding.UnreadBadgeBinding(bindingComponent, view);
            case R.layout.actionbar_toolbar:
                return new com.evnonex.app.binding.ToolbarBinding(bindingComponent, view);
            case R.layout.activity_notification_list:
                return new com.evnonex.app.binding.TitledListBinding(bindingComponent, view);
            case R.layout.activity_home:
                return new com.evnonex.app.binding.NavContainerBinding(bindingComponent, view);
            case R.layout.toolbar_nav_widget:
                return new com.evnonex.app.binding.NavBarBinding(bindingComponent, view);
            case R.layout.item_notification:
                return new com.evnonex.app.binding.StatusBinding(bindingComponent, view);
            case R.layout.fragment_profile:
                return new com.evnonex.app.binding.RecyclerFrameBinding(bindingComponent, view);
            // FragmentHelpBinding expects a LinearLayout root holding a view with id recyclerView,
            // which it maps into an array of 2 slots.
            case R.layout.fragment_help:
                return new com.evnonex.app.binding.FragmentHelpBinding(bindingComponent, view);
            case R.layout.item_call_button:
                return new com.evnonex.app.binding.CategoryItemBinding(bindingComponent, view);
            case R.layout.item_profile:
                return new com.evnonex.app.binding.TherapistInfoBinding(bindingComponent, view);
            case R.layout.item_qualification:
                return new com.evnonex.app.binding.BadgeBinding(bindingComponent, view);
            case R.layout.item_text_header:
                return new com.evnonex.app.binding.TitleLayoutBinding(bindingComponent, view);
            case R.layout.activity_chenge_password:
                return new com.evnonex.app.binding.ChangePasswordBinding(bindingComponent, view);
            case R.layout.activity_forgot_password:
                return new com.evnonex.app.binding.SmsVerificationBinding(bindingComponent, view);
            case R.layout.dialog_call_admin:
                return new com.evnonex.app.binding.DoneDialogBinding(bindingComponent, view);
            case R.layout.dialog_call_police:
                return new com.evnonex.app.binding.ConfirmDialogBinding(bindingComponent, view);
            case R.layout.item_empty_text:
                return new com.evnonex.app.binding.TitleFrameBinding(bindingComponent, view);
            case R.layout.item_single_consultation_answer:
                return new com.evnonex.app.binding.PurpleLabelBinding(bindingComponent, view);
            case R.layout.activity_consultation_answer_list:
                return new com.evnonex.app.binding.RecyclerListBinding(bindingComponent, view);
            case R.layout.item_consultation_item:
                return new com.evnonex.app.binding.TagsFlowBinding(bindingComponent, view);
            case R.layout.item_consultation_text_answer:
                return new com.evnonex.app.binding.TitleInfoBinding(bindingComponent, view);
            // FragmentWalletBinding differs from FragmentHelpBinding only in its root, a
            // FrameLayout, so the two layouts cannot share one binding class even though each
            // wraps a single RecyclerView.
            case R.layout.fragment_wallet:
                return new com.evnonex.app.binding.FragmentWalletBinding(bindingComponent, view);
            case R.layout.item_total_balance:
                return new com.evnonex.app.binding.WalletMoneyBinding(bindingComponent, view);
            case R.layout.item_week_header:
                return new com.evnonex.app.binding.WalletTotalBinding(bindingComponent, view);
            case R.layout.item_week:
                return new com.evnonex.app.binding.WalletWeekBinding(bindingComponent, view);
            case R.layout.item_week_footer:
                return new com.evnonex.app.binding.WalletTotalAltBinding(bindingComponent, view);
            case R.layout.item_month_selection:
                return new com.evnonex.app.binding.ValueBinding(bindingComponent, view);
            case R.layout.item_transaction_detail:
                return new com.evnonex.app.binding.EarningsSummaryBinding(bindingComponent, view);
            case R.layout.item_selected_week:
                return new com.evnonex.app.binding.WalletEarningsBinding(bindingComponent, view);
            case R.layout.activity_wallet_detail:
                return new com.evnonex.app.binding.WalletBinding(bindingComponent, view);
        }
        // Reached for any id not listed, including the 0 that getLayoutId returns for an unknown
        // tag. Callers get null instead of an exception and must check for it.
        return null;
    }

    /**
     * Returns null for every input, so a layout whose bound content spans several root views gets
     * no binding from this mapper; only the single-view overload above builds any.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Matches the whole tag exactly and case-sensitively: "layout/fragment_wallet_0" gives
     * R.layout.fragment_wallet, while "layout/fragment_wallet_1" or "layout/Fragment_wallet_0"
     * falls through to 0. A String switch compares hashCode first and then equals, so a lookup
     * costs one hash rather than a scan of every case.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a view with no tag has to be
        // caught here. It gets 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // Every tag has the form layout/<name>_0 and pairs with the case of the same layout in
            // getDataBinder.
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/fragment_appointment_0":
                return R.layout.fragment_appointment;
            case "layout/fragment_appointment_list_0":
                return R.layout.fragment_appointment_list;
            case "layout/item_request_appointment_0":
                return R.layout.item_request_appointment;
            case "layout/item_appointment_0":
                return R.layout.item_appointment;
            case "layout/item_progress_0":
                return R.layout.item_progress;
            case "layout/dialog_accept_0":
                return R.layout.dialog_accept;
            case "layout/dialog_accept_failed_0":
                return R.layout.dialog_accept_failed;
            case "layout/dialog_unattended_0":
                return R.layout.dialog_unattended;
            case "layout/item_on_going_appointment_0":
                return R.layout.item_on_going_appointment;
            case "layout/dialog_on_going_0":
                return R.layout.dialog_on_going;
            case "layout/activity_appointment_detail_0":
                return R.layout.activity_appointment_detail;
            case "layout/fragment_schedule_0":
                return R.layout.fragment_schedule;
            case "layout/action_unread_badge_0":
                return R.layout.action_unread_badge;
            case "layout/actionbar_toolbar_0":
                return R.layout.actionbar_toolbar;
            case "layout/activity_notification_list_0":
                return R.layout.activity_notification_list;
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/toolbar_nav_widget_0":
                return R.layout.toolbar_nav_widget;
            case "layout/item_notification_0":
                return R.layout.item_notification;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/fragment_help_0":
                return R.layout.fragment_help;
            case "layout/item_call_button_0":
                return R.layout.item_call_button;
            case "layout/item_profile_0":
                return R.layout.item_profile;
            case "layout/item_qualification_0":
                return R.layout.item_qualification;
            case "layout/item_text_header_0":
                return R.layout.item_text_header;
            case "layout/activity_chenge_password_0":
                return R.layout.activity_chenge_password;
            case "layout/activity_forgot_password_0":
                return R.layout.activity_forgot_password;
            case "layout/dialog_call_admin_0":
                return R.layout.dialog_call_admin;
            case "layout/dialog_call_police_0":
                return R.layout.dialog_call_police;
            case "layout/item_empty_text_0":
                return R.layout.item_empty_text;
            case "layout/item_single_consultation_answer_0":
                return R.layout.item_single_consultation_answer;
            case "layout/activity_consultation_answer_list_0":
                return R.layout.activity_consultation_answer_list;
            case "layout/item_consultation_item_0":
                return R.layout.item_consultation_item;
            case "layout/item_consultation_text_answer_0":
                return R.layout.item_consultation_text_answer;
            case "layout/fragment_wallet_0":
                return R.layout.fragment_wallet;
            case "layout/item_total_balance_0":
                return R.layout.item_total_balance;
            case "layout/item_week_header_0":
                return R.layout.item_week_header;
            case "layout/item_week_0":
                return R.layout.item_week;
            case "layout/item_week_footer_0":
                return R.layout.item_week_footer;
            case "layout/item_month_selection_0":
                return R.layout.item_month_selection;
            case "layout/item_transaction_detail_0":
                return R.layout.item_transaction_detail;
            case "layout/item_selected_week_0":
                return R.layout.item_selected_week;
            case "layout/activity_wallet_detail_0":
                return R.layout.activity_wallet_detail;
        }
        // 0 is never a valid Android resource id, so it serves as the answer for a tag that is not
        // a binding layout; getDataBinder maps it to null.
        return 0;
    }

    /**
     * Returns null for every id, so no binding variable has a name here. The bindings shown accept
     * any setVariable call and ignore the value, so none of their work depends on this lookup.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
