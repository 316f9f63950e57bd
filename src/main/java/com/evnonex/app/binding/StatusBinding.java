/*
 * Binds a NotificationItemViewModel to a notification row: a status icon, a read-state check icon,
 * the notification text and its creation date. The view model is observed in slot 0. A new view
 * model, a whole-object change, and changes to property ids 38 and 9 each set their own bit in
 * mDirtyFlags. executeBindings then updates only the views whose masks include the bits that are
 * set. The date is formatted with the ThreeTen backport in the device locale and time zone.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.NotificationItemViewModel;

import java.util.Locale;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class StatusBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by its binding tag, which is why all five
     * views get their tags cleared below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView statusIcon;
    private final ConstraintLayout container;
    private final TextView dateText;
    public final TextView nameText;
    public final ImageView checkIcon;
    // variables
    private NotificationItemViewModel mViewModel;
    /**
     * Bit 0x1 means a new or wholly changed view model, 0x2 means property 38 changed, 0x4 means
     * property 9 changed, and 0x8 means a full refresh.
     */
    private long mDirtyFlags = -1;

    public StatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        synchronized (this) {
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
        // Only variable id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setViewModel((NotificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(NotificationItemViewModel ViewModel) {
        // Puts the view model in registration slot 0 so its property-change callbacks reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    /**
     * Property id 0 marks the whole view model dirty. Ids 38 and 9 mark only the name and only the
     * date, as the masks in executeBindings show. Other ids return false.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 9) {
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
            dirtyFlags = mDirtyFlags;
            // Takes a copy of the flags and clears them under the lock, so a change that arrives
            // during the pass sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        NotificationItemViewModel viewModelObj = mViewModel;
        // Starts at 0, View.VISIBLE, so the check icon shows unless the notification is known to
        // be read; a null view model or a null notification also leaves it visible.
        int apptVisibility = 0;
        String viewModelCreatedDate;
        String viewModelGetNotificationNameText;
        Drawable iconDrawableValue;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && viewModelObj != null) {
                // the check icon is hidden once the notification has been read
                if (viewModelObj.notification != null ? viewModelObj.notification.isRead() : false) {
                    apptVisibility = View.GONE;
                }
                // The status icon is always this same placeholder drawable, and it is loaded only
                // when the view model is set or everything is refreshed.
                iconDrawableValue = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.s_therapist_placeholder);
            } else {
                iconDrawableValue = null;
            }
            // read viewModel.createdDate
            viewModelCreatedDate = (dirtyFlags & 0xdL) != 0 && viewModelObj != null
                    ? viewModelObj.getCreatedDate() != null
                            ? DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())
                                    .withZone(ZoneId.systemDefault()).format(viewModelObj.getCreatedDate())
                            : "-"
                    : null;
            // Example: property 38 alone sets 0x2. 0x2 & 0xb is nonzero, so the text is re-read,
            // while 0x2 & 0x9 and 0x2 & 0xd are zero, so the icons and the date stay as they are.
            // A null notification gives null text.
            viewModelGetNotificationNameText = (dirtyFlags & 0xbL) != 0 && viewModelObj != null
                    ? viewModelObj.notification != null ? viewModelObj.notification.getText() : null
                    : null;
        } else {
            viewModelGetNotificationNameText = null;
            viewModelCreatedDate = null;
            iconDrawableValue = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            statusIcon.setImageDrawable(iconDrawableValue);
            checkIcon.setVisibility(apptVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null creation date shows "-". Any other date is formatted as day, short month name
            // and four-digit year in the default locale, in the system default zone, which relies
            // on AndroidThreeTen.init having run in MyApplication.
            TextViewBindingAdapter.setText(dateText, viewModelCreatedDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(nameText, viewModelGetNotificationNameText);
        }
    }

}
