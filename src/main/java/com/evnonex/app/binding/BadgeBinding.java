/*
 * Binds a Badge entity to a small card: the badge name goes into a text view, and the photo
 * thumbnail is loaded into an image view with a placeholder. setBadge stores the badge, sets a
 * dirty bit and requests a rebind. executeBindings then writes both views whenever that bit or the
 * full-refresh bit is set. The badge is not observed, so later changes inside the same Badge
 * object appear only after setBadge is called again or the binding is invalidated.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.Badge;
import com.evnonex.app.entity.Photo;
import com.evnonex.app.therapist.R;

public final class BadgeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id product_layout is found by id and placed in slot 3, which the
        // constructor reads as cardView; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.product_layout, 3);
    }

    // views
    public final ImageView badgeImage;
    public final FrameLayout productLayout;
    public final CardView cardView;
    public final TextView badgeName;
    // variables
    private Badge mBadge;
    /**
     * Bit 0x1 marks a new badge and 0x2 a full refresh; executeBindings tests both together
     * through the mask 0x3.
     */
    private long mDirtyFlags = -1;

    public BadgeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects: setBadge registers no listener, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.badgeImage = (ImageView) bindings[1];
        this.badgeImage.setTag(null);
        this.productLayout = (FrameLayout) bindings[0];
        this.productLayout.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.badgeName = (TextView) bindings[2];
        this.badgeName.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 18 is accepted; any other id is reported as not set.
        if (18 == variableId) {
            setBadge((Badge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setBadge(Badge Badge) {
        this.mBadge = Badge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Badge badgeObj = mBadge;
        long badgeDirtyFlags = dirtyFlags & 0x3L;
        // Starts null, so a null badge or a badge without a photo passes a null URL, together with
        // the body_massage_badges placeholder, to loadImage.
        String badgePhotoThumbnailURL = null;
        String badgeGetBadgeName;
        if (badgeDirtyFlags != 0) {
            Photo badgeGetPhoto;
            if (badgeObj != null) {
                // read badge.photo
                badgeGetPhoto = badgeObj.getPhoto();
                // read badge.badge_name
                badgeGetBadgeName = badgeObj.getBadgeName();
            } else {
                badgeGetPhoto = null;
                badgeGetBadgeName = null;
            }
            if (badgeGetPhoto != null) {
                // read badge.photo.thumbnailURL
                badgePhotoThumbnailURL = badgeGetPhoto.getThumbnailURL();
            }
        } else {
            // No relevant bit is set, so the name stays null but is never written, because the
            // same check guards the view updates below.
            badgeGetBadgeName = null;
        }
        if (badgeDirtyFlags != 0) {
            ViewUtils.loadImage(badgeImage, badgePhotoThumbnailURL,
                    getDrawableFromResource(this.badgeImage, R.drawable.body_massage_badges));
            TextViewBindingAdapter.setText(badgeName, badgeGetBadgeName);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
