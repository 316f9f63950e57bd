/*
 * Exposes the parts of a list screen: a swipe-refresh layout around a RecyclerView, an empty-state
 * frame, a load-more spinner and a progress container with its text. There are no variables or
 * observed fields. The constructor maps eight slots, sets dirty bit 1 and requests a rebind, and
 * invalidateAll does the same. The scheduled executeBindings just clears the flag that
 * hasPendingBindings reads.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnonex.app.therapist.R;

public final class ListWithProgressBinding extends ViewDataBinding {

	public final LinearLayout container;

	public final FrameLayout emptyView;

	public final ProgressBar loadMore;

	private final FrameLayout root;

	public final RecyclerView recyclerView;

	public final SwipeRefreshLayout swipeRefreshLayout;

	public final LinearLayout progressContainer;

	public final TextView progressText;
	private static final IncludedLayouts includes = null;
	/**
	 * Seven ids map to slots 1 to 7, and slot 0 is the root FrameLayout.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.container, 1);
		viewsWithIds.put(R.id.swipe_refresh_layout, 2);
		viewsWithIds.put(R.id.recyclerView, 3);
		// The view with id empty fills the emptyView field in slot 4.
		viewsWithIds.put(R.id.empty, 4);
		viewsWithIds.put(R.id.load_more, 5);
		viewsWithIds.put(R.id.progressContainer, 6);
		viewsWithIds.put(R.id.progress_text, 7);
	}

	public ListWithProgressBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Eight slots: the root and the seven mapped ids; each cast below depends on the view type
		// found in that slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
		this.container = (LinearLayout) bindings[1];
		this.root = (FrameLayout) bindings[0];
		// The root's tag is cleared once the view has been captured into its field.
		this.root.setTag(null);
		this.emptyView = (FrameLayout) bindings[4];
		this.loadMore = (ProgressBar) bindings[5];
		this.progressContainer = (LinearLayout) bindings[6];
		this.progressText = (TextView) bindings[7];
		this.recyclerView = (RecyclerView) bindings[3];
		this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
		setRootTag(root);
		synchronized (this) {
			// Bit 1 marks a full rebind, replacing the initial -1.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		// Only the dirty flag changes; the views keep whatever state callers have given them.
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
		// Zeroing the flag is the whole update; hasPendingBindings() reads the same field.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
