/*
 * Exposes the background image, close icon, title and done button of a confirmation dialog, with
 * no bound variables or observed fields. Construction maps five slots (the root plus four
 * id-mapped views), sets dirtyFlags to 1 and requests a rebind. executeBindings then only zeroes
 * the flag, so hasPendingBindings turns false after the first pass and true again after
 * invalidateAll.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.app.therapist.R;

public final class ConfirmDialogBinding extends ViewDataBinding {

	public final ImageView closeButton;

	public final TextView title;

	public final ImageView background;

	public final Button doneButton;

	private final ConstraintLayout root;
	private static final IncludedLayouts includes = null;
	/**
	 * Maps view ids to slot indexes; slot 0 is reserved for the root, so the four ids take slots 1
	 * through 4.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 1);
		viewsWithIds.put(R.id.close_btn, 2);
		viewsWithIds.put(R.id.title, 3);
		viewsWithIds.put(R.id.done_btn, 4);
	}

	public ConfirmDialogBinding (DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The returned array has length 5, and each cast below must match the view type in that
		// slot of the layout or construction fails with a ClassCastException.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
		this.background = (ImageView) bindings[1];
		this.closeButton = (ImageView) bindings[2];
		this.doneButton = (Button) bindings[4];
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.title = (TextView) bindings[3];
		setRootTag(root);
		synchronized (this) {
			// Overwrites the -1 set at field initialisation with a single full-rebind bit.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		// requestRebind schedules executeBindings instead of running it inline, so the flag may
		// still read as set right after this call.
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
		// Resetting to 0 is what lets hasPendingBindings() return false after the first pass.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
