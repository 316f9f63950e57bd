/*
 * Binds a list screen made of an app bar with the included toolbar, a swipe-to-refresh
 * RecyclerView, an empty-state frame, and progress views. No variables or expressions are bound,
 * so its work is exposing the views as typed fields and forwarding rebinds to the toolbar. Bit 0x2
 * marks the initial pass and bit 0x1 a toolbar change, but executeBindings only clears both and
 * runs the toolbar's bindings.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evnonex.app.therapist.R;

public final class RecyclerListBinding extends ViewDataBinding  {

    /**
     * Ten slots: the toolbar layout is included under slot 1, the app bar, and its binding is
     * stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(
                1,
                new String[] {"actionbar_toolbar"},
                new int[] {2},
                new int[] {com.evnonex.app.therapist.R.layout.actionbar_toolbar});
        // Each ID's slot must match a cast in the constructor. For example, R.id.load_more lands
        // in slot 7 and becomes progressBar, and R.id.empty lands in slot 6 and becomes emptyView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.swipe_refresh_layout, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
        viewsWithIds.put(R.id.empty, 6);
        viewsWithIds.put(R.id.load_more, 7);
        viewsWithIds.put(R.id.progressContainer, 8);
        viewsWithIds.put(R.id.progress_text, 9);
    }
    // views
    public final com.evnonex.app.binding.ToolbarBinding actionBar;
    public final android.widget.LinearLayout container;
    public final android.widget.FrameLayout emptyView;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    private final android.support.design.widget.AppBarLayout appBar;

    public RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field, local id 0, which is the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.actionBar = (com.evnonex.app.binding.ToolbarBinding) bindings[2];
        this.setContainedBinding(this.actionBar);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[3];
        this.emptyView = (android.widget.FrameLayout) bindings[6];
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[8];
        this.progressText = (android.widget.TextView) bindings[9];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.setRootTag(root);
        synchronized (this) {
            // Only the initial bit is set, and the toolbar is invalidated separately because
            // hasPendingBindings also checks it.
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared: any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onActionBarChanged(fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(int fieldId) {
        switch (fieldId) {
            // Field id 0, meaning every property changed, sets 0x1, which keeps hasPendingBindings
            // true until the next pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The bits are cleared without being read, because no step below depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar is rebound on every pass.
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
