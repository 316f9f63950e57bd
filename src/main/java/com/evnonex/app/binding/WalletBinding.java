/*
 * Binds a Wallet to a coordinator-layout screen that holds a toolbar and a selected-week header as
 * included child bindings, plus a swipe-refresh list, empty view, load-more spinner and progress
 * text. setWallet stores the wallet and sets dirty bit 2, while the constructor and invalidateAll
 * set bit 4 and also invalidate both children. executeBindings passes the wallet to the
 * selected-week child when bit 2 or 4 is set, then runs both children's bindings in the same pass.
 * hasPendingBindings reports work if this binding or either child has any.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

public final class WalletBinding extends ViewDataBinding {

	public final FrameLayout empty;

	public final LinearLayout container;

	public final LinearLayout progressContainer;

	private final WalletEarningsBinding selectedWeek;

	public final ProgressBar loadMore;

	public final RecyclerView recyclerView;

	public final SwipeRefreshLayout swipeRefreshLayout;

	public final TextView progressText;

	public final TextView title;

	public final CoordinatorLayout root;

	private final AppBarLayout appBar;
	/**
	 * Describes the two layouts included inside slot 1, the app bar, and the slots, 2 and 3, that
	 * their child bindings occupy.
	 */
	private static final IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	/**
	 * Bit 1 is a change reported for local field 0, bit 2 a replaced wallet and bit 4 a full
	 * rebind.
	 */
	private long dirtyFlags = -1L;
	private Wallet wallet;

	public final ToolbarBinding toolbar;

	static {
		// 12 matches the slot count later passed to mapBindings.
		includes = new IncludedLayouts(12);
		// The layout names and resource ids are paired by position with slots 2 and 3, so
		// reordering one array without the others swaps the child bindings.
		includes.setIncludes(1, new String[] {
			"actionbar_toolbar", "item_selected_week"
		}, new int[] {
			2, 3
		}, new int[] {
			R.layout.actionbar_toolbar, R.layout.item_selected_week
		});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 4);
		viewsWithIds.put(R.id.container, 5);
		viewsWithIds.put(R.id.swipe_refresh_layout, 6);
		viewsWithIds.put(R.id.recyclerView, 7);
		viewsWithIds.put(R.id.empty, 8);
		viewsWithIds.put(R.id.load_more, 9);
		viewsWithIds.put(R.id.progressContainer, 10);
		viewsWithIds.put(R.id.progress_text, 11);
	}

	public WalletBinding (DataBindingComponent bindingComponent, View root) {
		// One observable slot is reserved, read back as local field 0 in onFieldChange.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
		// Slot 2 holds a child binding object, not a view, because of the include description
		// above.
		this.toolbar = (ToolbarBinding) bindings[2];
		setContainedBinding(this.toolbar);
		this.empty = (FrameLayout) bindings[8];
		this.container = (LinearLayout) bindings[5];
		this.loadMore = (ProgressBar) bindings[9];
		this.root = (CoordinatorLayout) bindings[0];
		this.root.setTag(null);
		this.appBar = (AppBarLayout) bindings[1];
		this.appBar.setTag(null);
		// The child built from item_selected_week takes the wallet in executeBindings.
		this.selectedWeek = (WalletEarningsBinding) bindings[3];
		setContainedBinding(this.selectedWeek);
		this.progressContainer = (LinearLayout) bindings[10];
		this.recyclerView = (RecyclerView) bindings[7];
		this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
		this.progressText = (TextView) bindings[11];
		this.title = (TextView) bindings[4];
		setRootTag(root);
		synchronized (this) {
			dirtyFlags = 4L;
		}
		// Children are invalidated too, so the first pass finds work in them and not only in this
		// binding.
		this.toolbar.invalidateAll();
		this.selectedWeek.invalidateAll();
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		toolbar.invalidateAll();
		// Both children are reset along with the parent; otherwise they would keep reporting
		// whatever state they last bound.
		selectedWeek.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Checked after the parent's own flags, so a clean parent still reports work pending in
		// either child.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		if (selectedWeek.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		// Id 18 is the only accepted variable; any other id returns false.
		if (18 == variableId) {
			setWallet((Wallet) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public final void setWallet(final Wallet wallet) {
		// Stores the wallet without registering a listener, so only this call or invalidateAll
		// marks it for passing to the child.
		this.wallet = wallet;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field 0 is the only slot reserved in the constructor; other ids return
				// false.
				return onChildChanged(fieldId);
		}
		return false;
	}

	private boolean onChildChanged(final int fieldId) {
		switch (fieldId) {
			// Field id 0 sets bit 1 and returns true to request a rebind; any other id returns
			// false.
			case 0:
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and zeroed under one lock, so a change marked while the
			// children run is kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Example: setWallet alone gives 2, and 2 & 6 = 2, so the wallet is passed on;
		// construction gives 4, and 4 & 6 = 4; bit 1 alone gives 1 & 6 = 0, so the wallet is not
		// passed.
		final Wallet wallet = this.wallet;

		// wallet changed or initial bind
		if ((dirtyFlags & 6) != 0) {
			selectedWeek.setWallet(wallet);
		}
		// The children run after the wallet is handed over, so selectedWeek binds the new wallet
		// in this same pass; running them first would delay that to a later pass.
		executeBindingsOn(toolbar);
		executeBindingsOn(selectedWeek);
	}
}
