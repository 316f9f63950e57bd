/*
 * Exposes the views of a reminder dialog that also has a progress area: background, close icon,
 * title, message, progress container and text, plus an action button coloured white on full
 * rebinds. The constructor maps eight slots, sets dirty bit 1 and requests a rebind, and
 * invalidateAll does the same. executeBindings copies and clears the flags under the lock. It
 * calls ViewUtils.setButtonColor only when bit 1 was in the copy.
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

public final class ReminderProgressBinding extends ViewDataBinding {

	public final ImageView closeButton;

	public final LinearLayout progressContainer;

	public final TextView reminderMessage;

	public final ImageView background;

	public final Button actionButton;

	public final ConstraintLayout root;

	public final TextView title;
	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	/**
	 * Starts at -1 but the constructor replaces it with 1 before any pass runs.
	 */
	private long dirtyFlags = -1L;

	public final TextView progressText;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 2);
		viewsWithIds.put(R.id.close_btn, 3);
		viewsWithIds.put(R.id.title, 4);
		viewsWithIds.put(R.id.reminder_message, 5);
		viewsWithIds.put(R.id.progressContainer, 6);
		viewsWithIds.put(R.id.progress_text, 7);
	}

	public ReminderProgressBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Eight slots: the root, the action button and the six mapped ids; a cast fails if the
		// layout puts another view type in a slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
		this.background = (ImageView) bindings[2];
		this.closeButton = (ImageView) bindings[3];
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.actionButton = (Button) bindings[1];
		// The action button is the only child whose tag is cleared, besides the root.
		this.actionButton.setTag(null);
		this.progressContainer = (LinearLayout) bindings[6];
		this.progressText = (TextView) bindings[7];
		this.reminderMessage = (TextView) bindings[5];
		this.title = (TextView) bindings[4];
		setRootTag(root);
		synchronized (this) {
			// Bit 1 marks a full rebind and is the only bit this binding sets.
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
			// Snapshot and reset happen together under the lock, so a flag set while the button is
			// being coloured is not lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Example: the first pass sees 1, so 1 & 1 = 1 and the button turns white; a pass with no
		// new marks sees 0 and skips it.
		if ((dirtyFlags & 1) != 0) {
			ViewUtils.setButtonColor(actionButton, getColorFromResource(actionButton, android.R.color.white));
		}
	}
}
