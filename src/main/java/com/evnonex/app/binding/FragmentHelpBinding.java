/*
 * Holds the RecyclerView of a help screen inside a LinearLayout root, with nothing to bind. The
 * constructor maps two slots, marks the binding dirty and requests a rebind. executeBindings later
 * clears the flag, which is the only state hasPendingBindings checks, and invalidateAll sets it
 * again.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evnonex.app.therapist.R;

public final class FragmentHelpBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	private final LinearLayout root;
	private static final IncludedLayouts includes = null;
	/**
	 * The only mapped id is the recycler view, in slot 1, because slot 0 is the root.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.recyclerView, 1);
	}

	public FragmentHelpBinding (DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Two slots: the root and the recycler view.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.recyclerView = (RecyclerView) bindings[1];
		setRootTag(root);
		synchronized (this) {
			// A single bit is enough because no variable can make only part of this binding dirty.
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
		// Zeroing the flag is all the update there is, so the next hasPendingBindings call returns
		// false.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
