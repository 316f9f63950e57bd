/*
 * Holds a layout with one text view inside a constraint layout and no variables or binding
 * expressions. It tracks one dirty bit that the constructor and invalidateAll set. executeBindings
 * clears that bit without writing to any view, so valueText keeps whatever text is set on it
 * directly.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evnonex.app.therapist.R;

public final class ValueBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id value is found by id in slot 1 and read as valueText, so, unlike
        // container, its tag is left in place.
        sViewsWithIds.put(R.id.value, 1);
    }

    // views
    private final ConstraintLayout container;
    public final TextView valueText;
    private long mDirtyFlags = -1;

    public ValueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.valueText = (TextView) bindings[1];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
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
            // Clearing the bit is the whole binding pass; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every id is reported as set and the value is discarded, since there are no variables to
        // store.
        return true;
    }
}
