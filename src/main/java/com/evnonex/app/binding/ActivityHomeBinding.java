/*
 * Holds the views of the home screen layout and passes binding work on to the included toolbar
 * binding. The layout declares no variables, so its only state is one dirty-flag word. The
 * constructor and invalidateAll set bit 0x2, and a change reported by the toolbar sets bit 0x1.
 * executeBindings clears the word and then runs the toolbar's own pending bindings, and
 * hasPendingBindings reports true while either this word or the toolbar still has work left.
 */
package com.evnonex.app.binding;

import android.view.View;

public final class ActivityHomeBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the one included layout, the toolbar, which sits inside the view at slot 1 and is
     * bound at slot 2 of the 9-slot bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array,
     * so mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final com.evnonex.app.binding.ToolbarBinding toolbar;
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.support.constraint.ConstraintLayout onGoingContainer;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.design.widget.TabLayout tabs;
    public final android.widget.TextView title;
    public final android.support.v4.view.ViewPager viewPager;
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"actionbar_toolbar"}, new int[] {2}, new int[] { com.evnonex.app.therapist.R.layout.actionbar_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.app_bar, 3);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.on_going_container, 4);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.title, 5);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.recycler_view, 6);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.tabs, 7);
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.view_pager, 8);
    }

    public ActivityHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the
        // toolbar.
        super(bindingComponent, root, 1);
        // Returns 9 views indexed by slot; each cast below must match the slot given in sIncludes
        // or sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.toolbar = (com.evnonex.app.binding.ToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding, so its pending work runs and is reported
        // together with this one.
        setContainedBinding(this.toolbar);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[3];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.onGoingContainer = (android.support.constraint.ConstraintLayout) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tabs = (android.support.design.widget.TabLayout) bindings[7];
        this.title = (android.widget.TextView) bindings[5];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[8];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2l;
        }
        // The toolbar is invalidated as well, so a full rebind here also refreshes the included
        // layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2l;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar counts as pending here, because executeBindings is what
        // runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar slot reserved in the constructor.
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Field id 0 marks the whole toolbar as changed; any other field id
                        // returns false and leaves the flags as they are.
                        mDirtyFlags |= 0x1l;
                    }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar runs, so a change reported while it binds
            // sets a new bit that the next pass picks up.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
