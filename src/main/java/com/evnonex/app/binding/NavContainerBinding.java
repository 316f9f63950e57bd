/*
 * Binds a container screen made of an app bar holding an included toolbar, an included navigation
 * widget, and a content frame. It declares no variables and binds no expressions of its own.
 * executeBindings only clears the dirty bits and rebinds the two child bindings. Both children are
 * attached as contained bindings and invalidated together with this one, so hasPendingBindings
 * stays true while any of the three has pending work.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evnonex.app.therapist.R;

public final class NavContainerBinding extends ViewDataBinding  {

    /**
     * Five slots: actionbar_toolbar is included under slot 1 (the app bar) with its binding in
     * slot 2, and toolbar_nav_widget is included under slot 0 (the root) with its binding in slot
     * 3.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(
                1,
                new String[] {"actionbar_toolbar"},
                new int[] {2},
                new int[] {com.evnonex.app.therapist.R.layout.actionbar_toolbar});
        includes.setIncludes(
                0,
                new String[] {"toolbar_nav_widget"},
                new int[] {3},
                new int[] {com.evnonex.app.therapist.R.layout.toolbar_nav_widget});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 4);
    }
    // views
    public final com.evnonex.app.binding.ToolbarBinding actionBar;
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    public final com.evnonex.app.binding.NavBarBinding navWidget;
    public final android.widget.FrameLayout container;
    private final android.support.design.widget.AppBarLayout appBar;

    public NavContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: id 0 is the toolbar and id 1 is the navigation widget, as
        // onFieldChange maps them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.actionBar = (com.evnonex.app.binding.ToolbarBinding) bindings[2];
        this.setContainedBinding(this.actionBar);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navWidget = (com.evnonex.app.binding.NavBarBinding) bindings[3];
        this.setContainedBinding(this.navWidget);
        this.container = (android.widget.FrameLayout) bindings[4];
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
    this.setRootTag(root);
        synchronized (this) {
            // Sets the initial bit; the children are invalidated separately because this binding's
            // bits do not reach into them.
            mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        navWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        navWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (navWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 0x1 and local field 1 sets bit 0x2, each only for field id 0,
        // meaning every property changed.
        switch (localFieldId) {
        case 0 :
            return onActionBarChanged(fieldId);
        case 1 :
            return onNavWidgetChanged(fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNavWidgetChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No bit is read, so no snapshot is taken; clearing under the lock still lets
        // hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both children rebind on every pass, the toolbar first and the navigation widget second.
        executeBindingsOn(actionBar);
        executeBindingsOn(navWidget);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): navWidget
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
