/*
 * Exposes the views of a progress dialog and colours its action button white on full rebinds. The
 * constructor maps six slots, sets dirty bit 1 and requests a rebind, as invalidateAll also does.
 * executeBindings copies and clears the flags under the lock. When bit 1 was set, it passes the
 * white colour resource to ViewUtils.setButtonColor.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.therapist.R;

public final class ProgressDialogBinding extends ViewDataBinding {

	public final ImageView background;

	public final LinearLayout progressContainer;

	public final TextView title;

	public final ConstraintLayout root;

	public final Button actionButton;
	private static final IncludedLayouts includes = null;
	/**
	 * Only four views map by id; slot 0 is the root and slot 1, the action button, has no entry
	 * here.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	public final TextView progressText;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 2);
		viewsWithIds.put(R.id.title, 3);
		viewsWithIds.put(R.id.progressContainer, 4);
		viewsWithIds.put(R.id.progress_text, 5);
	}

	public ProgressDialogBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Six slots: the root, the action button and the four mapped ids.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
		this.background = (ImageView) bindings[2];
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		// The action button takes slot 1 without an id mapping, and its tag is cleared once it is
		// captured.
		this.actionButton = (Button) bindings[1];
		this.actionButton.setTag(null);
		this.progressContainer = (LinearLayout) bindings[4];
		this.progressText = (TextView) bindings[5];
		this.title = (TextView) bindings[3];
		setRootTag(root);
		synchronized (this) {
			// Bit 1 is the only dirty bit this binding uses, since it has no variables.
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
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and then zeroing inside the lock means a flag set while the views are being
			// updated survives for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Bit 1 comes only from the constructor and invalidateAll, so the colour is applied on
		// those passes alone; for example, flags 1 give 1 & 1 = 1.
		if ((dirtyFlags & 1) != 0) {
			ViewUtils.setButtonColor(actionButton, getColorFromResource(actionButton, android.R.color.white));
		}
	}
}
