/*
 * Binds an appointment detail screen: it maps the inflated layout's views into fields, holds an
 * AppointmentItemViewModel and an AppointmentClickListener, and pushes derived text, visibility,
 * checked and enabled states onto those views. Setters and view-model property changes only set
 * bits in dirtyFlags and call requestRebind. executeBindings later copies and clears those bits
 * under the object's lock, recomputes only the value groups whose bits are set, and writes them to
 * the views. Clicks go through three small forwarder classes that call the current
 * AppointmentClickListener. An included toolbar layout has its own binding, which is invalidated,
 * checked for pending work and executed together with this one.
 */
package com.evnonex.app.binding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.User;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentClickListener;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

import java.util.Locale;

/**
 * Bits of dirtyFlags: 1 means the view model was replaced or its property 0 changed; 2 is set by
 * onChangeAppointmentField; 4 means the click listener was replaced; 8, 16, 32, 64, 128 and 256
 * stand for view-model properties 5, 44, 28, 1, 12 and 32; 512 is the full rebind requested by the
 * constructor or invalidateAll.
 */
public final class AppointmentDetailBinding extends ViewDataBinding {
    /**
     * Describes the single included layout: the toolbar layout placed inside the view in slot 1,
     * whose binding is stored in slot 32.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 33 to 46, filled by mapBindings for views that are located by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source of all appointment data shown; registered as observed local field 0, so its property
     * changes reach onFieldChange.
     */
    public AppointmentItemViewModel viewModel;
    /**
     * Target of the three click forwarders; it is not registered for observation, so only
     * setAppointment marks it dirty, using bit 4.
     */
    private AppointmentClickListener appointment;
    /**
     * Created lazily in executeBindings and kept across passes; on later passes the same instance
     * is pointed at the new listener instead of being replaced.
     */
    private CopyAddressListener copyAddressListener;
    private AcceptListener acceptListener;
    private UpdateStatusListener updateStatusListener;
    /**
     * After construction, these pending-work bits are written and read only inside
     * synchronized(this).
     */
    private long dirtyFlags;
    public final TextView acceptButton;
    public final ImageView editButton;
    public final ToolbarBinding actionBar;
    public final CoordinatorLayout rootLayout;
    public final TextView copyAddressView;
    public final TextView apptNumberView;
    public final ImageView levelImage;
    public final TextView clockInStatus;
    public final TextView clockOutStatus;
    public final ConstraintLayout container;
    public final TextView dateText;
    public final View divider;
    public final TextView departCodeView;
    public final TextView departLabel;
    public final TextView returnCodeView;
    public final TextView returnLabel;
    public final TextView codeTitle;
    public final ImageView addressIcon;
    public final ImageView copyButton;
    public final ImageView copyDepartButton;
    public final ImageView returnActionButton;
    public final ImageView codeIcon;
    public final ImageView productIcon;
    public final TextView imReadyStatus;
    public final ImageView userImage;
    private final AppBarLayout appBar;
    private final ConstraintLayout therapistActionRow;
    private final FrameLayout acceptContainer;
    public final TextView nameView;
    public final TextView phoneView;
    public final TextView timeView;
    public final TextView statusText;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final CheckedTextView actionButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView headerTitleView;
    public final CheckBox stepOneCheckBox;
    public final CheckBox stepOneIndicator;
    public final TextView stepOneTimeView;
    public final CheckBox cancelCheckBox;
    public final CheckBox confirmCheckBox;
    public final TextView statusLabel;
    public final CheckBox stepThreeCheckBox;
    public final TextView paymentLabel;
    public final TextView timelineTitle;
    public final TextView titleView;

    /**
     * Forwards clicks on the address view, the depart and return code views and their three copy
     * buttons to onCopyAddressClick of whichever listener executeBindings last stored here.
     */
    public static final class CopyAddressListener implements View.OnClickListener {
        /**
         * Package-private so executeBindings can change the target without replacing the instance
         * already attached to the views.
         */
        AppointmentClickListener appointment;

        @Override
        public final void onClick(View arg0) {
            this.appointment.onCopyAddressClick(arg0);
        }
    }

    /**
     * Forwards clicks on the accept container to onAcceptClick.
     */
    public static final class AcceptListener implements View.OnClickListener {
        AppointmentClickListener appointment;

        @Override
        public final void onClick(View arg0) {
            this.appointment.onAcceptClick(arg0);
        }
    }

    /**
     * Forwards clicks on the action button to onUpdateStatusClick.
     */
    public static final class UpdateStatusListener implements View.OnClickListener {
        AppointmentClickListener appointment;

        @Override
        public final void onClick(View arg0) {
            this.appointment.onUpdateStatusClick(arg0);
        }
    }

    static {
        // 47 slots in total: 0 to 31 are the views whose tags the constructor clears, 32 is the
        // included toolbar binding, and 33 to 46 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // Arguments are the parent slot (1), the include tag, the target slot (32) and the layout
        // resource to inflate there.
        sIncludes.setIncludes(1, new String[]{"actionbar_toolbar"}, new int[]{32}, new int[]{R.layout.actionbar_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 33);
        sViewsWithIds.put(R.id.container, 34);
        sViewsWithIds.put(R.id.icon_product, 35);
        sViewsWithIds.put(R.id.icon_address, 36);
        sViewsWithIds.put(R.id.title, 37);
        sViewsWithIds.put(R.id.action_edit, 38);
        sViewsWithIds.put(R.id.divider, 39);
        sViewsWithIds.put(R.id.timeline_title, 40);
        sViewsWithIds.put(R.id.im_ready_status, 41);
        sViewsWithIds.put(R.id.clock_in_status, 42);
        sViewsWithIds.put(R.id.clock_out_status, 43);
        sViewsWithIds.put(R.id.accept_btn, 44);
        sViewsWithIds.put(R.id.progressContainer, 45);
        sViewsWithIds.put(R.id.progress_text, 46);
    }

    public AppointmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The value 2 is the number of observed local fields. Field 0 is routed to the view model
        // handler and field 1 to the appointment handler in onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set while the views are mapped; the value is replaced with 512 further
        // down.
        this.dirtyFlags = -1;
        // Fills the 47-slot array from root; each cast below holds only while the slot index
        // matches the view type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.acceptButton = (TextView) bindings[44];
        this.editButton = (ImageView) bindings[38];
        this.actionBar = (ToolbarBinding) bindings[32];
        setContainedBinding(this.actionBar);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Tagged views have their tag reset to null once mapped; views found by id, such as
        // clockInStatus, keep their tags.
        this.rootLayout.setTag(null);
        this.copyAddressView = (TextView) bindings[11];
        this.copyAddressView.setTag(null);
        this.apptNumberView = (TextView) bindings[4];
        this.apptNumberView.setTag(null);
        this.levelImage = (ImageView) bindings[5];
        this.levelImage.setTag(null);
        this.clockInStatus = (TextView) bindings[42];
        this.clockOutStatus = (TextView) bindings[43];
        this.container = (ConstraintLayout) bindings[34];
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.divider = (View) bindings[39];
        this.departCodeView = (TextView) bindings[16];
        this.departCodeView.setTag(null);
        this.departLabel = (TextView) bindings[15];
        this.departLabel.setTag(null);
        this.returnCodeView = (TextView) bindings[19];
        this.returnCodeView.setTag(null);
        this.returnLabel = (TextView) bindings[18];
        this.returnLabel.setTag(null);
        this.codeTitle = (TextView) bindings[14];
        this.codeTitle.setTag(null);
        this.addressIcon = (ImageView) bindings[36];
        this.copyButton = (ImageView) bindings[12];
        this.copyButton.setTag(null);
        this.copyDepartButton = (ImageView) bindings[17];
        this.copyDepartButton.setTag(null);
        this.returnActionButton = (ImageView) bindings[20];
        this.returnActionButton.setTag(null);
        this.codeIcon = (ImageView) bindings[13];
        this.codeIcon.setTag(null);
        this.productIcon = (ImageView) bindings[35];
        this.imReadyStatus = (TextView) bindings[41];
        this.userImage = (ImageView) bindings[6];
        this.userImage.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.therapistActionRow = (ConstraintLayout) bindings[21];
        this.therapistActionRow.setTag(null);
        this.acceptContainer = (FrameLayout) bindings[30];
        this.acceptContainer.setTag(null);
        this.nameView = (TextView) bindings[7];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[8];
        this.phoneView.setTag(null);
        this.timeView = (TextView) bindings[9];
        this.timeView.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.progressContainer = (LinearLayout) bindings[45];
        this.progressText = (TextView) bindings[46];
        this.actionButton = (CheckedTextView) bindings[31];
        this.actionButton.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[33];
        this.headerTitleView = (TextView) bindings[2];
        this.headerTitleView.setTag(null);
        this.stepOneCheckBox = (CheckBox) bindings[23];
        this.stepOneCheckBox.setTag(null);
        this.stepOneIndicator = (CheckBox) bindings[22];
        this.stepOneIndicator.setTag(null);
        this.stepOneTimeView = (TextView) bindings[27];
        this.stepOneTimeView.setTag(null);
        this.cancelCheckBox = (CheckBox) bindings[25];
        this.cancelCheckBox.setTag(null);
        this.confirmCheckBox = (CheckBox) bindings[24];
        this.confirmCheckBox.setTag(null);
        this.statusLabel = (TextView) bindings[28];
        this.statusLabel.setTag(null);
        this.stepThreeCheckBox = (CheckBox) bindings[26];
        this.stepThreeCheckBox.setTag(null);
        this.paymentLabel = (TextView) bindings[29];
        this.paymentLabel.setTag(null);
        this.timelineTitle = (TextView) bindings[40];
        this.titleView = (TextView) bindings[37];
        // Stores this binding on root so that it can be looked up from the view later.
        setRootTag(root);
        synchronized (this) {
            // 512 is the full-rebind bit, and every mask tested in executeBindings contains it, so
            // the first pass computes and applies every value.
            this.dirtyFlags = 512;
        }
        // The toolbar keeps its own dirty bits, so it has to be invalidated separately to rebind
        // on the same pass.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 17:
                setAppointment((AppointmentClickListener) variable);
                break;
            case 18:
                setViewModel((AppointmentItemViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Registers the new view model in observed slot 0, replacing any earlier registration in that
     * slot, then sets bit 1, which every view-model value group tests.
     */
    public final void setViewModel(AppointmentItemViewModel viewModel) {
        updateRegistration(0, (android.databinding.Observable) viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding that variable 18 changed, then schedules a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Sets bit 4, which only the listener group (mask 0x204) tests, so replacing the listener
     * recomputes no text or visibility.
     */
    public final void setAppointment(AppointmentClickListener appointment) {
        this.appointment = appointment;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Turns a view-model property id into one dirty bit: 0 gives 1, which refreshes everything,
     * while 5, 44, 28, 1, 12 and 32 give 8, 16, 32, 64, 128 and 256; other ids return false and
     * trigger no rebind. For example property 28 sets bit 32, which among the masks below only
     * 0x221 and the outer 0x3f9 contain, so only timeView text is recomputed.
     */
    private boolean onChangeViewModelField(int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (variableId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (variableId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (variableId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (variableId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (variableId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (variableId != 32) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    /**
     * Only property id 0 counts here; it sets bit 2 and returns true.
     */
    private boolean onChangeAppointmentField(int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField(index);
            case 1:
                return onChangeAppointmentField(index);
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets new bits and causes another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are read once, so every value in this pass comes from the same view model
        // and listener.
        AppointmentItemViewModel viewModelProduce = this.viewModel;
        AppointmentClickListener viewModelProduce2 = this.appointment;
        String name;
        String apptDate;
        String apptNumberText;
        String address;
        String timeText;
        String userImageUrl;
        String stepThreeText;
        String stepOneText;
        String stepTwoText;
        String returnCode;
        String departCode;
        String headerTitle;
        CharSequence actionText;
        int levelVisibility;
        int codeVisibility;
        int acceptVisibility;
        int actionRowVisibility;
        int actionButtonVisibility;
        boolean actionEnabled;
        boolean stepThreeDone;
        String statusString;
        int phoneVisibility;
        String phoneNumber;
        int returnCodeVisibility;
        int departCodeVisibility;
        boolean stepOneDone;
        boolean stepTwoDone;
        // 0x3f9 is every view-model bit plus the full-rebind bit; if none is set, as when only the
        // listener changed, the locals keep their defaults and no view-model setter below runs.
        if ((dirtyFlags & 0x3f9L) != 0) {
            // Bit 1 or 512, meaning a new view model or a full rebind, recomputes most of the
            // screen.
            if ((dirtyFlags & 0x201L) != 0) {
                User user;
                if (viewModelProduce != null) {
                    // The action button is shown (0, View.VISIBLE) only for an upcoming
                    // appointment with status 3, 4 or 5, and otherwise gets 8, View.GONE; status
                    // 6, for example, fails the < 6 test and hides it.
                    if (viewModelProduce.appointment != null && viewModelProduce.appointment.isUpComing()
                            && viewModelProduce.appointment.getApptStatus() > 2
                            && viewModelProduce.appointment.getApptStatus() < 6) {
                        actionButtonVisibility = 0;
                    } else {
                        actionButtonVisibility = 8;
                    }
                    user = viewModelProduce.getUser();
                    // codeTitle and codeIcon appear only when the depart code is non-empty; a null
                    // or empty code, or a missing appointment, hides them.
                    if (viewModelProduce.appointment != null
                            && !TextUtils.isEmpty(viewModelProduce.appointment.getDepartCode())
                            && !TextUtils.isEmpty(viewModelProduce.appointment.getDepartCode())) {
                        codeVisibility = 0;
                    } else {
                        codeVisibility = 8;
                    }
                    headerTitle = viewModelProduce.getProductName2();
                    stepTwoDone = viewModelProduce.hasTherapistAction(2);
                    // The accept container appears only when the status is exactly 2.
                    if (viewModelProduce.appointment != null && viewModelProduce.appointment.getApptStatus() == 2) {
                        acceptVisibility = 0;
                    } else {
                        acceptVisibility = 8;
                    }
                    statusString = viewModelProduce.getStatusText();
                    // Whether the action button is enabled depends only on isUpcomingSoon; its
                    // visibility is decided separately above.
                    actionEnabled = viewModelProduce.isUpcomingSoon();
                    stepThreeText = viewModelProduce.getTherapistActionTime(3);
                    stepOneDone = viewModelProduce.hasTherapistAction(1);
                    stepOneText = viewModelProduce.getTherapistActionTime(1);
                    if (viewModelProduce.getApptTime() != null) {
                        // Formats the appointment time in the device's default zone with English
                        // names (abbreviated weekday, two-digit day, abbreviated month, four-digit
                        // year); a null time gives null, which empties the date text.
                        apptDate = org.threeten.bp.format.DateTimeFormatter.ofPattern("E, dd MMM yyyy", Locale.ENGLISH).withZone(org.threeten.bp.ZoneId.systemDefault())
                                .format(viewModelProduce.getApptTime());
                    } else {
                        apptDate = null;
                    }
                    stepThreeDone = viewModelProduce.hasTherapistAction(3);
                    Context context = getRoot().getContext();
                    int actionTextRes;
                    // Action type 2 labels the button with clock_in_btn and type 3 with
                    // clock_out_btn; any other type, or a missing appointment, falls back to
                    // i_m_ready_btn.
                    if (viewModelProduce.appointment != null) {
                        switch (viewModelProduce.appointment.getTherapistActionType()) {
                            case 2:
                                actionTextRes = R.string.clock_in_btn;
                                break;
                            case 3:
                                actionTextRes = R.string.clock_out_btn;
                                break;
                            default:
                                actionTextRes = R.string.i_m_ready_btn;
                                break;
                        }
                    } else {
                        actionTextRes = R.string.i_m_ready_btn;
                    }
                    actionText = context.getText(actionTextRes);
                    // The action row appears only for action type 2 or higher, so for type 1 the
                    // row is hidden even though a label is still computed.
                    actionRowVisibility = viewModelProduce.appointment != null
                            && viewModelProduce.appointment.getTherapistActionType() > 1 ? 0 : 8;
                    levelVisibility = viewModelProduce.getTherapistCodeVisibility();
                    // The phone number shows for any status above 2, so at status 2, while the
                    // accept container shows, the phone stays hidden.
                    if (viewModelProduce.appointment != null && viewModelProduce.appointment.getApptStatus() > 2) {
                        phoneVisibility = 0;
                    } else {
                        phoneVisibility = 8;
                    }
                    stepTwoText = viewModelProduce.getTherapistActionTime(2);
                } else {
                    // With no view model every text is null, every visibility is 0, the checkboxes
                    // are unchecked and the action button is disabled.
                    stepTwoText = null;
                    actionText = null;
                    user = null;
                    statusString = null;
                    stepThreeText = null;
                    headerTitle = null;
                    stepOneText = null;
                    apptDate = null;
                    stepThreeDone = false;
                    actionButtonVisibility = 0;
                    codeVisibility = 0;
                    acceptVisibility = 0;
                    actionRowVisibility = 0;
                    stepTwoDone = false;
                    phoneVisibility = 0;
                    actionEnabled = false;
                    stepOneDone = false;
                    levelVisibility = 0;
                }
                // Name and phone number come from the view model's user; a null user empties both
                // texts.
                if (user != null) {
                    phoneNumber = user.getPhoneNumber();
                    name = user.getName();
                } else {
                    phoneNumber = null;
                    name = null;
                }
            } else {
                stepTwoText = null;
                phoneNumber = null;
                actionText = null;
                name = null;
                statusString = null;
                stepThreeText = null;
                headerTitle = null;
                stepOneText = null;
                apptDate = null;
                stepThreeDone = false;
                actionButtonVisibility = 0;
                codeVisibility = 0;
                acceptVisibility = 0;
                actionRowVisibility = 0;
                stepTwoDone = false;
                phoneVisibility = 0;
                actionEnabled = false;
                stepOneDone = false;
                levelVisibility = 0;
            }
            // Time text is recomputed on bit 1, 32 (property 28) or 512.
            if ((dirtyFlags & 0x221L) != 0 && viewModelProduce != null) {
                timeText = viewModelProduce.getFormattedTime();
            } else {
                timeText = null;
            }
            // The thumbnail URL is recomputed on bit 1, 16 (property 44) or 512.
            if ((dirtyFlags & 0x211L) != 0 && viewModelProduce != null) {
                userImageUrl = viewModelProduce.getThumbnailUrl();
            } else {
                userImageUrl = null;
            }
            // The appointment number uses bit 8 (property 5); a view model without an appointment
            // passes an empty string into the appt_no format, while a null view model passes null.
            if ((dirtyFlags & 0x209L) != 0) {
                String apptNumber;
                if (viewModelProduce != null) {
                    apptNumber = viewModelProduce.appointment != null ? viewModelProduce.appointment.getApptNumber() : "";
                } else {
                    apptNumber = null;
                }
                apptNumberText = this.apptNumberView.getResources().getString(R.string.appt_no, apptNumber);
            } else {
                apptNumberText = null;
            }
            // The address is recomputed on bit 1, 64 (property 1) or 512.
            address = (dirtyFlags & 0x241L) != 0 && viewModelProduce != null ? viewModelProduce.getAddress() : null;
            // The return code uses bit 256 (property 32); a missing appointment gives an empty
            // code, and a missing view model gives null with visibility 0.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModelProduce != null) {
                    if (viewModelProduce.appointment != null) {
                        returnCode = viewModelProduce.appointment.getReturnCode();
                    } else {
                        returnCode = "";
                    }
                } else {
                    returnCode = null;
                }
                if (viewModelProduce != null) {
                    // getCodeVisibility sets one visibility that the return code text, its label
                    // and its button all share.
                    returnCodeVisibility = AppointmentItemViewModel.getCodeVisibility(returnCode);
                } else {
                    returnCodeVisibility = 0;
                }
            } else {
                returnCode = null;
                returnCodeVisibility = 0;
            }
            // The depart code uses bit 128 (property 12) and follows the same null and empty rules
            // as the return code.
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModelProduce != null) {
                    if (viewModelProduce.appointment != null) {
                        departCode = viewModelProduce.appointment.getDepartCode();
                    } else {
                        departCode = "";
                    }
                } else {
                    departCode = null;
                }
                if (viewModelProduce != null) {
                    departCodeVisibility = AppointmentItemViewModel.getCodeVisibility(departCode);
                } else {
                    departCodeVisibility = 0;
                }
            } else {
                departCode = null;
                departCodeVisibility = 0;
            }
        } else {
            phoneNumber = null;
            name = null;
            apptDate = null;
            apptNumberText = null;
            address = null;
            statusString = null;
            timeText = null;
            userImageUrl = null;
            stepThreeText = null;
            stepOneText = null;
            stepTwoText = null;
            returnCode = null;
            departCode = null;
            headerTitle = null;
            actionText = null;
            levelVisibility = 0;
            phoneVisibility = 0;
            codeVisibility = 0;
            acceptVisibility = 0;
            actionRowVisibility = 0;
            returnCodeVisibility = 0;
            actionButtonVisibility = 0;
            stepTwoDone = false;
            actionEnabled = false;
            departCodeVisibility = 0;
            stepOneDone = false;
            stepThreeDone = false;
        }
        CopyAddressListener copyAddressListener;
        AcceptListener acceptListener;
        UpdateStatusListener updateStatusListener;
        // The listener group runs on bit 4 or 512; with a null listener all three locals stay
        // null, and setting them below removes the views' click handlers.
        if ((dirtyFlags & 0x204L) != 0 && viewModelProduce2 != null) {
            CopyAddressListener copyAddressListener2 = this.copyAddressListener;
            if (copyAddressListener2 == null) {
                copyAddressListener2 = new CopyAddressListener();
                this.copyAddressListener = copyAddressListener2;
            }
            // Because the kept instance is retargeted, views already holding it call the new
            // listener even before they are set again below.
            copyAddressListener2.appointment = viewModelProduce2;
            if (viewModelProduce2 == null) {
                copyAddressListener2 = null;
            }
            AcceptListener acceptListener2 = this.acceptListener;
            if (acceptListener2 == null) {
                acceptListener2 = new AcceptListener();
                this.acceptListener = acceptListener2;
            }
            acceptListener2.appointment = viewModelProduce2;
            if (viewModelProduce2 == null) {
                acceptListener2 = null;
            }
            UpdateStatusListener updateStatusListener2 = this.updateStatusListener;
            if (updateStatusListener2 == null) {
                updateStatusListener2 = new UpdateStatusListener();
                this.updateStatusListener = updateStatusListener2;
            }
            updateStatusListener2.appointment = viewModelProduce2;
            if (viewModelProduce2 == null) {
                updateStatusListener = null;
                copyAddressListener = copyAddressListener2;
                acceptListener = acceptListener2;
            } else {
                copyAddressListener = copyAddressListener2;
                acceptListener = acceptListener2;
                updateStatusListener = updateStatusListener2;
            }
        } else {
            updateStatusListener = null;
            copyAddressListener = null;
            acceptListener = null;
        }
        // One CopyAddressListener serves all six address and code views; the accept container and
        // the action button each get their own forwarder.
        if ((dirtyFlags & 0x204L) != 0) {
            this.copyAddressView.setOnClickListener(copyAddressListener);
            this.departCodeView.setOnClickListener(copyAddressListener);
            this.returnCodeView.setOnClickListener(copyAddressListener);
            this.copyButton.setOnClickListener(copyAddressListener);
            this.copyDepartButton.setOnClickListener(copyAddressListener);
            this.returnActionButton.setOnClickListener(copyAddressListener);
            this.acceptContainer.setOnClickListener(acceptListener);
            this.actionButton.setOnClickListener(updateStatusListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.copyAddressView, address);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.apptNumberView, apptNumberText);
        }
        // Step checkboxes follow the therapist actions: action 1 checks stepOneCheckBox and
        // enables stepOneIndicator, action 2 checks cancelCheckBox and enables confirmCheckBox,
        // and action 3 checks stepThreeCheckBox; the matching action times go to stepOneTimeView,
        // statusLabel and paymentLabel.
        if ((dirtyFlags & 0x201L) != 0) {
            this.levelImage.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.dateText, apptDate);
            this.codeTitle.setVisibility(codeVisibility);
            this.codeIcon.setVisibility(codeVisibility);
            this.therapistActionRow.setVisibility(actionRowVisibility);
            this.acceptContainer.setVisibility(acceptVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.phoneView, phoneNumber);
            this.phoneView.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.actionButton.setEnabled(actionEnabled);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.headerTitleView, headerTitle);
            CompoundButtonBindingAdapter.setChecked(this.stepOneCheckBox, stepOneDone);
            this.stepOneIndicator.setEnabled(stepOneDone);
            TextViewBindingAdapter.setText(this.stepOneTimeView, stepOneText);
            CompoundButtonBindingAdapter.setChecked(this.cancelCheckBox, stepTwoDone);
            this.confirmCheckBox.setEnabled(stepTwoDone);
            TextViewBindingAdapter.setText(this.statusLabel, stepTwoText);
            CompoundButtonBindingAdapter.setChecked(this.stepThreeCheckBox, stepThreeDone);
            TextViewBindingAdapter.setText(this.paymentLabel, stepThreeText);
        }
        // The depart code text, its label and its copy button share one visibility, so they appear
        // and disappear together.
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.departCodeView, departCode);
            this.departCodeView.setVisibility(departCodeVisibility);
            this.departLabel.setVisibility(departCodeVisibility);
            this.copyDepartButton.setVisibility(departCodeVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.returnCodeView, returnCode);
            this.returnCodeView.setVisibility(returnCodeVisibility);
            this.returnLabel.setVisibility(returnCodeVisibility);
            this.returnActionButton.setVisibility(returnCodeVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The user image is reloaded only on bit 1, 16 or 512, with the placeholder drawable
            // passed together with the URL.
            ViewUtils.loadImage(this.userImage, userImageUrl,
                    getDrawableFromResource(this.userImage, R.drawable.b_user_place_holder));
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, timeText);
        }
        // The toolbar binding's pending work runs last, in the same pass, so both bindings update
        // together.
        executeBindingsOn(this.actionBar);
    }
}
