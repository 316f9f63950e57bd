/*
 * Copies values from an AppointmentItemViewModel into the views of an appointment card. Setting
 * the view model, or a property change it reports, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, computes only the values they need,
 * and writes them to the matching views. The appointment's therapist action type picks the card
 * background, the button text color and the button label. User, time, price, product, address and
 * visibility values come from the view model's getters.
 */
package com.evnonex.app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.Photo;
import com.evnonex.app.entity.User;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class AppointmentCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id instead of binding tag, keyed to their slot in the bindings
     * array: action_edit goes to slot 10 and guideline1 to slot 11, which the constructor reads as
     * card and guideline.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_edit, 10);
        sViewsWithIds.put(R.id.guideline1, 11);
    }

    // views
    public final CardView card;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final Guideline guideline;
    private final ConstraintLayout rootLayout;
    public final ImageView photoImage;
    public final TextView statusText;
    public final TextView timeText;
    public final ImageView badgeImage;
    public final TextView nameText;
    // variables
    private AppointmentItemViewModel mViewModel;
    /**
     * Bit 0x1 means a new or wholly changed view model, 0x2 means property 28 changed, 0x4 means
     * property 1 changed, and 0x8 means a full refresh. The constructor replaces the -1 start
     * value before any binding pass.
     */
    private long mDirtyFlags = -1;

    public AppointmentCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one object, the view model in
        // registration slot 0.
        super(bindingComponent, root, 1);
        // 12 is the slot count, 0 through 11: slots 10 and 11 come from sViewsWithIds and the rest
        // from binding tags in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[10];
        this.titleText = (TextView) bindings[7];
        // Clears the binding tag that mapBindings used to find this view; card and guideline were
        // found by id and keep their tags.
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionButton = (Button) bindings[9];
        this.actionButton.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.guideline = (Guideline) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage = (ImageView) bindings[5];
        this.photoImage.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.badgeImage = (ImageView) bindings[8];
        this.badgeImage.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x8 forces every view to be written on the first pass, because each mask tested in
            // executeBindings includes that bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (18 == variableId) {
            setViewModel((AppointmentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(AppointmentItemViewModel ViewModel) {
        // Puts the new view model in registration slot 0 so its property-change callbacks reach
        // onFieldChange. The cast requires the view model to implement
        // android.databinding.Observable.
        updateRegistration(0, (android.databinding.Observable) ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; only slot 0, the view model, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a changed property id to a dirty bit and returns true so a rebind is scheduled. Id 0
     * means every property changed, so it sets the same bit as a new view model. Ids 28 and 1 set
     * narrower bits, and any other id returns false without touching the views.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock. A change reported while
            // the views are being written then sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentItemViewModel viewModelObj = mViewModel;
        String viewModelAddress;
        boolean viewModelIsUpcomingSoon;
        ColorStateList buttonTextColor;
        String viewModelGetStartServingButtonText;
        String viewModelAppttPriceText;
        int viewModelTherapistCodeVisibility;
        String viewModelFormattedTime;
        int actionColor;
        int apptVisibility;
        String userPhotoThumbnailURL;
        String userName;
        String viewModelProductName;
        // 0xf is the union of all four bits; when none is set, every local falls to its default
        // and no view is written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is the view-model bit plus the full-refresh bit. A new view model or a full
            // refresh recomputes colors, labels, time, price, visibilities and user data, while a
            // change to property 28 or 1 alone skips this block.
            if ((dirtyFlags & 0x9L) != 0) {
                User viewModelUser;
                if (viewModelObj != null) {
                    Context context = getRoot().getContext();
                    if (viewModelObj.appointment != null) {
                        // The action type picks the background: 1 gives blue, 2 purple and 3 the
                        // check-out color. Any other type, or a missing appointment, gives color
                        // 0, which convertColorToDrawable turns into a fully transparent drawable.
                        switch (viewModelObj.appointment.getTherapistActionType()) {
                            case 1:
                                actionColor = ContextCompat.getColor(context, R.color.colorBlue);
                                break;
                            case 2:
                                actionColor = ContextCompat.getColor(context, R.color.colorPurple);
                                break;
                            case 3:
                                actionColor = ContextCompat.getColor(context, R.color.colorCheckOut);
                                break;
                            default:
                                actionColor = 0;
                                break;
                        }
                    } else {
                        actionColor = 0;
                    }
                    viewModelUser = viewModelObj.getUser();
                    Context textColorContext = getRoot().getContext();
                    // Black is the starting value, so action types other than 1 to 3 and a missing
                    // appointment still get a text color; the switch below replaces it with a
                    // per-type selector.
                    buttonTextColor = ContextCompat.getColorStateList(textColorContext, android.R.color.black);
                    switch (viewModelObj.appointment != null ? viewModelObj.appointment.getTherapistActionType() : 0) {
                        case 1:
                            buttonTextColor = ContextCompat.getColorStateList(textColorContext, R.color.text_selector_ready);
                            break;
                        case 2:
                            buttonTextColor = ContextCompat.getColorStateList(textColorContext, R.color.text_selector_check_in);
                            break;
                        case 3:
                            buttonTextColor = ContextCompat.getColorStateList(textColorContext, R.color.text_selector_check_out);
                            break;
                        default:
                            break;
                    }
                    viewModelFormattedTime = viewModelObj.getFormattedTime();
                    viewModelAppttPriceText = viewModelObj.getFormattedPrice();
                    viewModelIsUpcomingSoon = viewModelObj.isUpcomingSoon();
                    apptVisibility = viewModelObj.getApptVisibility();
                    viewModelTherapistCodeVisibility = viewModelObj.getTherapistCodeVisibility();
                    Context buttonTitleContext = getRoot().getContext();
                    int buttonTitle;
                    // Example: action type 2 gives the clock_in_btn label, a purple background and
                    // the check-in text selector. Type 1, any unknown type or a missing
                    // appointment gives i_m_ready_btn.
                    if (viewModelObj.appointment != null) {
                        switch (viewModelObj.appointment.getTherapistActionType()) {
                            case 2:
                                buttonTitle = R.string.clock_in_btn;
                                break;
                            case 3:
                                buttonTitle = R.string.clock_out_btn;
                                break;
                            default:
                                buttonTitle = R.string.i_m_ready_btn;
                                break;
                        }
                    } else {
                        buttonTitle = R.string.i_m_ready_btn;
                    }
                    viewModelGetStartServingButtonText = buttonTitleContext.getString(buttonTitle);
                } else {
                    viewModelUser = null;
                    viewModelGetStartServingButtonText = null;
                    viewModelFormattedTime = null;
                    viewModelAppttPriceText = null;
                    actionColor = 0;
                    buttonTextColor = null;
                    viewModelIsUpcomingSoon = false;
                    apptVisibility = 0;
                    viewModelTherapistCodeVisibility = 0;
                }
                Photo userPhoto;
                if (viewModelUser != null) {
                    // read viewModel.user.photo and viewModel.user.name
                    userPhoto = viewModelUser.getPhoto();
                    userName = viewModelUser.getName();
                } else {
                    userName = null;
                    userPhoto = null;
                }
                // A null user or a null photo leaves the URL null, and loadImage then receives
                // that null URL along with the b_user_place_holder drawable.
                if (userPhoto != null) {
                    userPhotoThumbnailURL = userPhoto.getThumbnailURL();
                } else {
                    userPhotoThumbnailURL = null;
                }
            } else {
                // Reached when only property 28 or 1 changed; these defaults are never written,
                // because the 0x9 block below is skipped in that case.
                buttonTextColor = null;
                userName = null;
                viewModelGetStartServingButtonText = null;
                viewModelFormattedTime = null;
                viewModelAppttPriceText = null;
                apptVisibility = 0;
                userPhotoThumbnailURL = null;
                actionColor = 0;
                viewModelIsUpcomingSoon = false;
                viewModelTherapistCodeVisibility = 0;
            }
            // 0xb adds property 28's bit. Example: a change to property 28 alone sets 0x2; 0x2 &
            // 0xb is nonzero, so the product name is re-read, while 0x2 & 0x9 is zero, so the
            // other views keep their values.
            if ((dirtyFlags & 0xbL) != 0 && viewModelObj != null) {
                viewModelProductName = viewModelObj.getProductName2();
            } else {
                viewModelProductName = null;
            }
            // 0xd adds property 1's bit, so the address is re-read after a new view model, a full
            // refresh or a change to property 1.
            if ((dirtyFlags & 0xdL) != 0 && viewModelObj != null) {
                viewModelAddress = viewModelObj.getAddress();
            } else {
                viewModelAddress = null;
            }
        } else {
            viewModelAddress = null;
            viewModelIsUpcomingSoon = false;
            buttonTextColor = null;
            viewModelGetStartServingButtonText = null;
            viewModelAppttPriceText = null;
            viewModelTherapistCodeVisibility = 0;
            viewModelFormattedTime = null;
            actionColor = 0;
            apptVisibility = 0;
            userPhotoThumbnailURL = null;
            userName = null;
            viewModelProductName = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // titleText receives the address and, further down, timeText receives the product
            // name; go by these assignments rather than by the view names.
            TextViewBindingAdapter.setText(titleText, viewModelAddress);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, viewModelFormattedTime);
            // The button is enabled only while isUpcomingSoon is true, and the button and content
            // layout always share one visibility value.
            actionButton.setEnabled(viewModelIsUpcomingSoon);
            TextViewBindingAdapter.setText(actionButton, viewModelGetStartServingButtonText);
            actionButton.setTextColor(buttonTextColor);
            actionButton.setVisibility(apptVisibility);
            ViewBindingAdapter.setBackground(contentLayout, Converters.convertColorToDrawable(actionColor));
            contentLayout.setVisibility(apptVisibility);
            ViewUtils.loadImage(photoImage, userPhotoThumbnailURL,
                    getDrawableFromResource(this.photoImage, R.drawable.b_user_place_holder));
            TextViewBindingAdapter.setText(statusText, viewModelAppttPriceText);
            badgeImage.setVisibility(viewModelTherapistCodeVisibility);
            TextViewBindingAdapter.setText(nameText, userName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(timeText, viewModelProductName);
        }
    }

}
