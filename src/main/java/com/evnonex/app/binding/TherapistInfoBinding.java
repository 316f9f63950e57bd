/*
 * Binds an observable Therapist to a profile header showing photo, rating, therapist code, full
 * name and email. setTherapist registers the therapist in slot 0 and sets a dirty bit, and a
 * change to its property 40 sets a second bit. executeBindings uses the masks 0x5 and 0x7 to
 * choose what to write. A property 40 change rewrites only the code text, while a new therapist or
 * a full refresh rewrites every bound view.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.Photo;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.therapist.R;

public final class TherapistInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // therapist_code_title is found by id in slot 6 and read as codeTitleText; it has no
        // binding expression and keeps its tag.
        sViewsWithIds.put(R.id.therapist_code_title, 6);
    }

    // views
    public final ConstraintLayout container;
    public final TextView emailText;
    public final TextView fullNameText;
    public final ImageView photoImage;
    public final TextView ratingText;
    public final TextView codeText;
    public final TextView codeTitleText;
    // variables
    private Therapist mTherapist;
    /**
     * Bit 0x1 means a new or wholly changed therapist, 0x2 means property 40 changed, and 0x4
     * means a full refresh.
     */
    private long mDirtyFlags = -1;

    public TherapistInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 to 5 come from binding tags and 6 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.emailText = (TextView) bindings[5];
        this.emailText.setTag(null);
        this.fullNameText = (TextView) bindings[4];
        this.fullNameText.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.ratingText = (TextView) bindings[2];
        this.ratingText.setTag(null);
        this.codeText = (TextView) bindings[3];
        this.codeText.setTag(null);
        this.codeTitleText = (TextView) bindings[6];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only variable id 43 is accepted; other ids return false.
        if (43 == variableId) {
            setTherapist((Therapist) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setTherapist(Therapist Therapist) {
        // The cast requires the therapist to implement android.databinding.Observable; registering
        // it in slot 0 sends its property changes to onFieldChange.
        updateRegistration(0, (android.databinding.Observable) Therapist);
        this.mTherapist = Therapist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTherapist(fieldId);
            default:
                return false;
        }
    }

    /**
     * Property id 0 marks the whole therapist dirty and id 40 marks only the code; any other
     * property returns false and schedules nothing.
     */
    private boolean onChangeTherapist(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes a copy of the flags and clears them under the lock, so a change that arrives
            // while views are written causes a later pass.
            mDirtyFlags = 0;
        }
        Therapist therapistObj = mTherapist;
        // 0x7 covers every bit, so the code is re-read on any change. Example: property 40 sets
        // 0x2; 0x2 & 0x7 is nonzero and 0x2 & 0x5 is zero, so only codeText is written.
        long codeDirtyFlags = dirtyFlags & 0x7L;
        String therapistCode = null;
        String email;
        String avgRating;
        String therapistPhotoURL;
        String fullName;
        if (codeDirtyFlags != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                Photo therapistPhoto;
                if (therapistObj != null) {
                    email = therapistObj.getEmail();
                    avgRating = therapistObj.getAvgRating();
                    therapistPhoto = therapistObj.getPhoto();
                    fullName = therapistObj.getFullName();
                } else {
                    // A null therapist blanks email, rating and name, and loadImage receives a
                    // null URL with the therapist_placeholder drawable.
                    email = null;
                    avgRating = null;
                    therapistPhoto = null;
                    fullName = null;
                }
                // read therapist.photo.photoURL
                therapistPhotoURL = therapistPhoto != null ? therapistPhoto.getPhotoURL() : null;
            } else {
                email = null;
                avgRating = null;
                therapistPhotoURL = null;
                fullName = null;
            }
            // For a null therapist the code stays null, and codeText is set to that null text.
            if (therapistObj != null) {
                // read therapist.therapistCode
                therapistCode = therapistObj.getTherapistCode();
            }
        } else {
            email = null;
            avgRating = null;
            therapistPhotoURL = null;
            fullName = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(emailText, email);
            TextViewBindingAdapter.setText(fullNameText, fullName);
            ViewUtils.loadImage(photoImage, therapistPhotoURL,
                    getDrawableFromResource(this.photoImage, R.drawable.therapist_placeholder));
            TextViewBindingAdapter.setText(ratingText, avgRating);
        }
        if (codeDirtyFlags != 0) {
            TextViewBindingAdapter.setText(codeText, therapistCode);
        }
    }

}
