/*
 * Fills one appointment card from an AppointmentItemViewModel, setting text, colours, visibility
 * and a user photo. setVariable with id 18 stores the view model, observes it as local field 0 and
 * requests a rebind, and onChangeViewModel then turns each property change into a dirty bit.
 * executeBindings snapshots and clears those bits, reads only the view-model values whose bits are
 * set, and writes them to the views. Bit 0x1 means a new view model, 0x2 and 0x4 mark single
 * properties, and 0x8 marks a full rebind from the constructor or invalidateAll.
 */
package com.evnonex.app.binding;

import android.content.Context;
import android.view.View;

import com.evnonex.app.entity.Photo;
import com.evnonex.app.entity.User;

public final class AppointmentItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.support.v7.widget.CardView card;
    public final android.widget.TextView time;
    public final android.widget.TextView location;
    public final android.support.constraint.ConstraintLayout contentLayout;
    public final android.support.constraint.Guideline guideline;
    public final android.widget.ImageView photo;
    public final android.widget.TextView description;
    public final android.widget.TextView label;
    public final android.widget.ImageView icon;
    public final android.widget.TextView name;
    // variables
    private com.evnonex.app.viewmodel.AppointmentItemViewModel mViewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // guideline1 has no binding expression, so it is found by id into slot 9; the other nine
        // views are found through their binding tags.
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.guideline1, 9);
    }

    public AppointmentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 8 hold the tagged views and 9 holds the guideline.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.time = (android.widget.TextView) bindings[7];
        this.time.setTag(null);
        this.location = (android.widget.TextView) bindings[2];
        this.location.setTag(null);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[9];
        this.photo = (android.widget.ImageView) bindings[5];
        this.photo.setTag(null);
        this.description = (android.widget.TextView) bindings[4];
        this.description.setTag(null);
        this.label = (android.widget.TextView) bindings[3];
        this.label.setTag(null);
        this.icon = (android.widget.ImageView) bindings[8];
        this.icon.setTag(null);
        this.name = (android.widget.TextView) bindings[6];
        this.name.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x8 is the full-rebind bit, and every mask in executeBindings includes it, so the
            // first pass fills every view.
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 18 :
                com.evnonex.app.viewmodel.AppointmentItemViewModel viewModel = (com.evnonex.app.viewmodel.AppointmentItemViewModel) variable;
                // Moves the observer in local field 0 to the new view model, so property changes
                // from the previous one are no longer routed here.
                updateRegistration(0, (android.databinding.Observable) viewModel);
                this.mViewModel = viewModel;
                synchronized(this) {
                    // Bit 0x1 selects every value read from the view model, because the object
                    // itself may have changed.
                    mDirtyFlags |= 0x1l;
                }
                notifyPropertyChanged(18);
                super.requestRebind();
                break;
            default :
                // Any other variable id is rejected and reported as not set.
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Field id 0 reports that any property may have changed, so it marks the
                        // same bit as a new view model.
                        mDirtyFlags |= 0x1l;
                    }
                return true;
            case 28 :
                synchronized(this) {
                        // Field 28 maps to bit 0x2, and only the label text depends on that bit.
                        mDirtyFlags |= 0x2l;
                    }
                return true;
            case 1 :
                synchronized(this) {
                        // Field 1 maps to bit 0x4, and only the location text depends on that bit.
                        mDirtyFlags |= 0x4l;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int backgroundColor = 0;
        int colorAccent = 0;
        int viewModelStatusColor = 0;
        int viewModelContentVisibility = 0;
        int viewModelApptVisibility = 0;
        java.lang.String viewModelProductName2 = null;
        java.lang.String viewModelAddress = null;
        java.lang.String userName = null;
        Photo userPhoto = null;
        java.lang.String viewModelDisplayDateTime = null;
        java.lang.String userPhotoThumbnailURL = null;
        User user = null;
        java.lang.String viewModelFormattedPrice = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass marks new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnonex.app.viewmodel.AppointmentItemViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; if none is set, no value is read.
        if ((dirtyFlags & 0xfl) != 0) {

            // 0x9 is bit 0x1 or the full-rebind bit 0x8; only these refresh the colours,
            // visibility, time, price, name and photo.
            if ((dirtyFlags & 0x9l) != 0) {

                // With a null view model the locals keep their defaults: colour 0, visibility 0,
                // and null text, photo URL and user.
                if(viewModel != null) {
                    Context context = getRoot().getContext();
                    // appointments with status 9 get the unattended background colour
                    backgroundColor = android.support.v4.content.ContextCompat.getColor(context, android.R.color.white);
                    if (viewModel.appointment != null && viewModel.appointment.getApptStatus() == 9) {
                        backgroundColor = android.support.v4.content.ContextCompat.getColor(context, com.evnonex.app.therapist.R.color.colorBackgroundUnattended);
                    }
                    // read viewModel.user
                    user = viewModel.getUser();
                    // The same status-colour lookup runs twice with different fallback resources:
                    // the accent colour for the location text, and black for the time, name, label
                    // and price.
                    colorAccent = viewModel.getStatusColor(getRoot().getContext(), com.evnonex.app.therapist.R.color.colorAccent);
                    viewModelFormattedPrice = viewModel.getFormattedPrice();
                    viewModelStatusColor = viewModel.getStatusColor(getRoot().getContext(), android.R.color.black);
                    // Content visibility and icon visibility both come from getApptVisibility, so
                    // the content layout and the icon are always shown or hidden together.
                    viewModelContentVisibility = viewModel.getApptVisibility();
                    // read viewModel.apptVisibility
                    viewModelApptVisibility = viewModel.getApptVisibility();
                    // read viewModel.displayDateTime
                    viewModelDisplayDateTime = viewModel.getDisplayDateTime();
                }

                // A user with no photo leaves the thumbnail URL null.
                if(user != null) {
                    // read user.photo
                    userPhoto = user.getPhoto();
                    // read user.name
                    userName = user.getName();
                }

                if(userPhoto != null) {
                    // read user.photo.thumbnailURL
                    userPhotoThumbnailURL = userPhoto.getThumbnailURL();
                }
            }
            // 0xb is 0x8, 0x2 or 0x1. For example, a field-28 change gives flags 0x2; then 0x2 &
            // 0xb = 0x2 reads the product name, while 0x2 & 0x9 = 0 skips every other value.
            if ((dirtyFlags & 0xbl) != 0) {

                if(viewModel != null) {
                    // read viewModel.productName2
                    viewModelProductName2 = viewModel.getProductName2();
                }
            }
            // 0xd is 0x8, 0x4 or 0x1, so a field-1 change re-reads only the address.
            if ((dirtyFlags & 0xdl) != 0) {

                if(viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
            }
        }
        if ((dirtyFlags & 0xdl) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.location, viewModelAddress);
        }
        if ((dirtyFlags & 0x9l) != 0) {
            this.time.setTextColor(viewModelStatusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelDisplayDateTime);
            // The location's text colour is set under 0x9 while its text is set under 0xd, so an
            // address change keeps the existing colour.
            this.location.setTextColor(colorAccent);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.contentLayout.setVisibility(viewModelContentVisibility);
            // Passes the placeholder drawable along with a URL that is null whenever the view
            // model, user or photo is missing.
            com.norrolor.util.ViewUtils.loadImage(this.photo, userPhotoThumbnailURL, getDrawableFromResource(this.photo, com.evnonex.app.therapist.R.drawable.b_user_place_holder));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelFormattedPrice);
            this.description.setTextColor(viewModelStatusColor);
            // The label's colour is set here with the other colours, but its text is set only
            // under 0xb below.
            this.label.setTextColor(viewModelStatusColor);
            this.icon.setVisibility(viewModelApptVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, userName);
            this.name.setTextColor(viewModelStatusColor);
        }
        if ((dirtyFlags & 0xbl) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelProductName2);
        }
    }
}
