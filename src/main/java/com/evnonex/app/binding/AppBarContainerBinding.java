/*
 * Gives typed access to the app bar, title and content container of a coordinator-layout screen,
 * with no data variables behind them. The constructor has the data binding base class collect the
 * views into a slot-indexed array, marks the binding dirty and requests a rebind. The scheduled
 * executeBindings only clears that flag, which is the only state hasPendingBindings tests.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnonex.app.therapist.R;

public final class AppBarContainerBinding extends ViewDataBinding {

	public final FrameLayout container;

	public final AppBarLayout appBar;

	private final CoordinatorLayout root;

	public final TextView title;
	private static final IncludedLayouts includes = null;
	/**
	 * Maps each view id to its slot index for mapBindings; slot 0 belongs to the root, so the ids
	 * use slots 1 to 3.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.app_bar, 1);
		viewsWithIds.put(R.id.title, 2);
		viewsWithIds.put(R.id.container, 3);
	}

	public AppBarContainerBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The size 4 is the root plus the three mapped ids, and each cast below relies on the
		// layout putting that view type in that slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
		this.appBar = (AppBarLayout) bindings[1];
		this.container = (FrameLayout) bindings[3];
		this.root = (CoordinatorLayout) bindings[0];
		this.root.setTag(null);
		this.title = (TextView) bindings[2];
		setRootTag(root);
		synchronized (this) {
			// Bit 1 stands for a full rebind and stays set until executeBindings clears it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		return true;
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected final void executeBindings() {
		// Clearing the flag lets hasPendingBindings() report no pending work after the first pass.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
