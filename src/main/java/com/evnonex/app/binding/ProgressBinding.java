/*
 * Holds a progress bar inside a frame for a layout that has no variables or binding expressions.
 * It exposes the progress bar and tracks one dirty bit. invalidateAll sets that bit and
 * executeBindings clears it without touching any view, so progress must be set on progressBar
 * directly.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evnonex.app.therapist.R;

public final class ProgressBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id percentageOfCompletion is placed in slot 1 and read as progressBar;
        // because it was found by id, its tag is not cleared.
        sViewsWithIds.put(R.id.percentageOfCompletion, 1);
    }

    // views
    private final FrameLayout container;
    public final ProgressBar progressBar;
    private long mDirtyFlags = -1;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false after one pass even though
            // nothing is drawn.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so any id is reported as set and the value is ignored.
        return true;
    }
}
