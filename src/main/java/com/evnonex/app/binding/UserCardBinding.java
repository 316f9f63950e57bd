/*
 * Binds an appointment card to an AppointmentItemViewModel and a DialogCallback. The model fills
 * the name, photo, date-time, price, product name and address texts, and sets the visibility of
 * the content layout and the badge; the callback becomes the check box's click handler. The model
 * arrives as variable 18 and is observed as local field 0, so its property changes return through
 * onFieldChange. The callback arrives as variable 17 and is only stored, never observed. Both
 * paths set bits in dirtyFlags and request a rebind, and executeBindings then clears the bits and
 * rewrites only the views tied to them.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.Photo;
import com.evnonex.app.entity.User;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.DialogCallback;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class UserCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final CardView cardView;
    public final TextView durationText;
    public final TextView phoneText;
    public final ConstraintLayout contentLayout;
    public final Guideline guideline;
    public final ImageView photoImage;
    public final TextView roleText;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final TextView nameText;
    private final AppCompatCheckBox checkBox;
    private AppointmentItemViewModel viewModel;
    private DialogCallback presenter;
    /**
     * Created on first need and reused across rebinds; only its presenter field is swapped.
     */
    private PresenterClickListener clickListener;
    /**
     * Bit 1 marks a model swap or field 0, bit 2 the callback, bit 4 field 28, bit 8 field 1, and
     * bit 16 a full rebind.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so it is found by ID and placed in slot 10.
        viewsWithIds.put(R.id.guideline1, 10);
    }

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the view model, which is reported to onFieldChange() as local field 0.
        super(bindingComponent, root, 1);
        // All bits are set during mapping, then replaced by the full-rebind bit 16.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.durationText = (TextView) bindings[7];
        this.durationText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Found by ID, so there is no tag to clear on the guideline.
        this.guideline = (Guideline) bindings[10];
        this.checkBox = (AppCompatCheckBox) bindings[8];
        this.checkBox.setTag(null);
        this.photoImage = (ImageView) bindings[5];
        this.photoImage.setTag(null);
        this.roleText = (TextView) bindings[4];
        this.roleText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.badgeImage = (ImageView) bindings[9];
        this.badgeImage.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 is enough, because 16 is part of every mask tested in executeBindings
            // (29, 17, 21, 25 and 18).
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Field-change callback for the observed view model.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange(fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 28 refreshes only the title (bit 4) and field 1 only durationText (bit 8); id 0 sets
     * bit 1 and refreshes every model-driven view. Other ids return false, so no rebind follows.
     */
    private boolean onViewModelFieldChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 1) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            // Swaps the observer onto the new model, or drops it for null, before the model is
            // stored.
            updateRegistration(0, (AppointmentItemViewModel) variable);
            this.viewModel = (AppointmentItemViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
        } else if (17 != variableId) {
            variableSet = false;
        } else {
            // There is no updateRegistration here, so only a later setVariable(17, ...) changes
            // what the check box calls.
            this.presenter = (DialogCallback) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
        }
        // False tells the caller that neither 17 nor 18 matched.
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so that bits set during this pass schedule another
            // one.
            this.dirtyFlags = 0;
        }
        String userName = null;
        AppointmentItemViewModel viewModel = this.viewModel;
        String booking_time = null;
        DialogCallback presenter = this.presenter;
        String durationString = null;
        // Both visibilities default to 0, which is View.VISIBLE, when the model is null.
        int therapistCodeVisibility = 0;
        int apptVisibility = 0;
        String url = null;
        String priceString = null;
        String priceString2 = null;
        PresenterClickListener presenterOnClickListener = null;
        // 29 is bits 1, 4, 8 and 16, every bit that reads the model; 17, 21 and 25 narrow this to
        // model swap or full rebind, plus field 28 or field 1.
        if ((dirtyFlags & 29) != 0) {
            if ((dirtyFlags & 17) != 0) {
                User user;
                if (viewModel != null) {
                    user = viewModel.getUser();
                    priceString2 = viewModel.getFormattedPrice();
                    apptVisibility = viewModel.getApptVisibility();
                    therapistCodeVisibility = viewModel.getTherapistCodeVisibility();
                    booking_time = viewModel.getDisplayDateTime();
                } else {
                    user = null;
                }
                Photo photo = null;
                if (user != null) {
                    photo = user.getPhoto();
                    userName = user.getName();
                }
                // A user without a photo leaves url null, and loadImage is then given null
                // together with the b_user_place_holder drawable.
                if (photo != null) {
                    url = photo.getThumbnailURL();
                }
            }
            if ((dirtyFlags & 21) != 0 && viewModel != null) {
                priceString = viewModel.getProductName2();
            }
            // The address string goes into durationText; a field-1 change alone (dirtyFlags 8)
            // reaches only this branch and its setText.
            if ((dirtyFlags & 25) != 0 && viewModel != null) {
                durationString = viewModel.getAddress();
            }
        }
        // With a null callback this block is skipped and the check box listener is set to null
        // below, which removes the old handler; the cached listener still holds its previous
        // callback.
        if ((dirtyFlags & 18) != 0 && presenter != null) {
            PresenterClickListener pCastPresenterClickListener;
            if (this.clickListener == null) {
                pCastPresenterClickListener = new PresenterClickListener();
                this.clickListener = pCastPresenterClickListener;
            } else {
                pCastPresenterClickListener = this.clickListener;
            }
            // This assignment is what routes clicks to the latest callback without allocating a
            // new listener.
            pCastPresenterClickListener.presenter = presenter;
            if (presenter != null) {
                presenterOnClickListener = pCastPresenterClickListener;
            }
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationString);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, booking_time);
            this.contentLayout.setVisibility(apptVisibility);
            ViewUtils.loadImage(this.photoImage, url, getDrawableFromResource(this.photoImage, R.drawable.b_user_place_holder));
            TextViewBindingAdapter.setText(this.roleText, priceString2);
            this.badgeImage.setVisibility(therapistCodeVisibility);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 18) != 0) {
            // Example: setVariable(17, cb) leaves dirtyFlags at 2; since 2 & 18 is nonzero, this
            // is the only view write that runs.
            this.checkBox.setOnClickListener(presenterOnClickListener);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.titleText, priceString);
        }
    }

    /**
     * Forwards check box clicks to the stored callback's onDialogResult; executeBindings assigns
     * the presenter before the listener is attached.
     */
    public static final class PresenterClickListener implements View.OnClickListener {
        DialogCallback presenter;

        @Override
        public final void onClick(View view) {
            presenter.onDialogResult();
        }
    }
}
