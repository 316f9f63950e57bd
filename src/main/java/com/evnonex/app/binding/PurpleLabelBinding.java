/*
 * Binds a single text view that is also the layout root and holds no data variables; its only work
 * is to tint the background with the purple color resource after construction and after each
 * invalidateAll.
 */
package com.evnonex.app.binding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.therapist.R;

public final class PurpleLabelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final TextView labelText;
    private long dirtyFlags;

    public PurpleLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The root is slot 0 of a one-slot array, so the label is the root view itself.
        this.labelText = (TextView) mapBindings(bindingComponent, root, 1, includes, viewsWithIds)[0];
        this.labelText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 1 is the only flag, and it marks the pending tint.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, so no caller ever sees a variable rejected.
        return true;
    }

    // No observed fields.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // Wraps the single color in a ColorStateList so that every view state shows the same
            // tint.
            ViewUtils.setBackgroundTint(this.labelText, ColorStateList.valueOf(getColorFromResource(this.labelText, R.color.colorPurple)));
        }
    }
}
