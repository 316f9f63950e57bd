/*
 * Holds the wallet screen's root FrameLayout and its RecyclerView. No data is bound, so each
 * binding pass only clears the single dirty bit 0x1 that the constructor and invalidateAll set.
 * hasPendingBindings reports true until that bit is cleared.
 */
package com.evnonex.app.binding;

import android.view.View;

public final class FragmentWalletBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.FrameLayout container;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression and is found by its id into slot 1; slot 0 is
        // the tagged root.
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.recyclerView, 1);
    }

    public FragmentWalletBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // With zero observed local fields, onFieldChange() has nothing to route and always returns false.
        super(bindingComponent, root, 0);
        // Two slots: the root frame and the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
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
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, since no view depends on it.
            mDirtyFlags = 0;
        }
    }
}
