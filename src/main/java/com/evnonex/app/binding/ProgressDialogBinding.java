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

/**
 * Binding for the progress dialog. The button tint on the initial bind is the only bound work.
 */
public final class ProgressDialogBinding extends ViewDataBinding {

	public final ImageView background;

	public final LinearLayout progressContainer;

	public final TextView title;

	public final ConstraintLayout root;

	public final Button actionButton;
	private static final b_2 includes = null;
	private static final SparseIntArray viewsWithIds;
	/**
	 * Bit 1 is the initial bind; the constructor replaces -1 with 1.
	 */
	private long dirtyFlags = -1L;

	public final TextView progressText;

	static {
		// Index 0 is the root and 1 is the action button, neither listed here; 2 to 5 come from
		// this table, giving an array of 6.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 2);
		viewsWithIds.put(R.id.title, 3);
		viewsWithIds.put(R.id.progressContainer, 4);
		viewsWithIds.put(R.id.progress_text, 5);
	}

	public ProgressDialogBinding (android.databinding.e bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = a(bindingComponent, root, 6, includes, viewsWithIds);
		this.background = (ImageView) bindings[2];
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.actionButton = (Button) bindings[1];
		this.actionButton.setTag(null);
		this.progressContainer = (LinearLayout) bindings[4];
		this.progressText = (TextView) bindings[5];
		this.title = (TextView) bindings[3];
		a(root);
		synchronized (this) {
			dirtyFlags = 1L;
		}
		d();
	}

	@Override
	public final boolean c() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean a(final int variableId, final Object variable) {
		// Returns true for any id; no variable is stored.
		return true;
	}

	@Override
	protected final boolean a(final int localFieldId, final int fieldId) {
		return false;
	}

	@Override
	protected final void b() {
		long dirtyFlags = 0;
		// The copy is taken and the field cleared in one locked step, so the tint runs once per
		// set bit.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 1) != 0) {
			ViewUtils.setButtonColor(actionButton, a(actionButton, android.R.color.white));
		}
	}
}
