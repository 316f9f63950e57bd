/*
 * Exposes the background, close icon, title, message and action button of a reminder dialog. On
 * full rebinds it colours the action button white. The constructor maps six slots, sets dirty bit
 * 1 and requests a rebind, as invalidateAll also does. executeBindings snapshots and clears the
 * flags and applies the colour only when bit 1 was in the snapshot.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.therapist.R;

public final class ReminderDialogBinding extends ViewDataBinding {

	public final ImageView closeButton;

	public final TextView reminderMessage;

	public final ImageView background;

	public final Button actionButton;

	private final ConstraintLayout root;

	public final TextView title;
	private static final IncludedLayouts includes = null;
	/**
	 * Four ids fill slots 2 to 5; slot 0 is the root and slot 1 the action button, which has no id
	 * entry.
	 */
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags = -1L;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 2);
		viewsWithIds.put(R.id.close_btn, 3);
		viewsWithIds.put(R.id.title, 4);
		viewsWithIds.put(R.id.reminder_message, 5);
	}

	public ReminderDialogBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Six slots: the root, the action button and the four mapped ids.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
		this.background = (ImageView) bindings[2];
		this.closeButton = (ImageView) bindings[3];
		this.actionButton = (Button) bindings[1];
		// The button's tag is cleared once it is captured into its field.
		this.actionButton.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.reminderMessage = (TextView) bindings[5];
		this.title = (TextView) bindings[4];
		setRootTag(root);
		synchronized (this) {
			// Bit 1 makes the first executeBindings pass colour the button.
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
			// The local copy is taken and the field zeroed under the same lock, so a flag set
			// during the view update is kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Example: after invalidateAll the snapshot is 1, and 1 & 1 is non-zero, so setButtonColor
		// runs; with nothing marked the snapshot is 0 and the button is left alone.
		if ((dirtyFlags & 1) != 0) {
			ViewUtils.setButtonColor(actionButton, getColorFromResource(actionButton, android.R.color.white));
		}
	}
}
