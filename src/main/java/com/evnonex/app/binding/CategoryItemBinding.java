/*
 * Holds a category card's container, icon and title, found once in the constructor. No variables
 * or observed fields are declared, so nothing is ever written to the views here. The single dirty
 * bit 0x1, set by the constructor and invalidateAll, only keeps hasPendingBindings true until
 * executeBindings clears it.
 */
package com.evnonex.app.binding;

import android.view.View;

public final class CategoryItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.support.constraint.ConstraintLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    private final android.support.v7.widget.CardView cardView;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have no binding expression and are found by id into slots 1 to 3; slot
        // 0 is the tagged root card.
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.background, 1);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.icon, 2);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.title, 3);
    }

    public CategoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are zero observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.support.constraint.ConstraintLayout) bindings[1];
        this.icon = (android.widget.ImageView) bindings[2];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Only the root card carries a binding tag, so only its tag is cleared.
        this.cardView.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1l;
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
        // Every variable id is accepted and ignored, because the layout binds no data.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
