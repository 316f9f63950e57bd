/*
 * Binds an appointment item view model to a user-detail dialog: the user's name goes into
 * nameText, the photo thumbnail into photo, and the action button is coloured white. setViewModel
 * registers the model in observable slot 0, stores it and sets dirty bit 1, and a change the model
 * reports for that slot also sets bit 1. The constructor and invalidateAll set bit 2.
 * executeBindings snapshots and clears the flags, refreshes the name and photo when either bit is
 * set, and applies the colour only for bit 2.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.Photo;
import com.evnonex.app.entity.User;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class UserDetailBinding extends ViewDataBinding {

	public final ImageView closeButton;

	private final TextView nameText;

	public final FrameLayout userDetail;

	public final ImageView background;

	public final ImageView photo;

	public final Button actionButton;

	private final ConstraintLayout root;

	public final TextView title;
	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	/**
	 * Bit 1 means the view model was replaced or reported a change; bit 2 means a full rebind.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Read only in executeBindings and may be null, in which case the name is set to null and the
	 * placeholder drawable is still passed for the photo.
	 */
	private AppointmentItemViewModel viewModel;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.background, 4);
		viewsWithIds.put(R.id.close_btn, 5);
		viewsWithIds.put(R.id.user_detail, 6);
		viewsWithIds.put(R.id.title, 7);
	}

	public UserDetailBinding (android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 1 reserves one observable slot, used as local field 0 for the view model.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
		this.background = (ImageView) bindings[4];
		this.closeButton = (ImageView) bindings[5];
		// Slots 1 to 3 hold photo, nameText and actionButton, which have no entries in
		// viewsWithIds; each one's tag is cleared after capture.
		this.actionButton = (Button) bindings[3];
		this.actionButton.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.nameText = (TextView) bindings[2];
		this.nameText.setTag(null);
		this.photo = (ImageView) bindings[1];
		this.photo.setTag(null);
		this.title = (TextView) bindings[7];
		this.userDetail = (FrameLayout) bindings[6];
		setRootTag(root);
		synchronized (this) {
			// Uses 2 rather than 1 so that the first pass refreshes the user fields and also
			// colours the button.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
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
		boolean variableSet = true;
		// Only variable id 18 is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (18 == variableId) {
			setViewModel((AppointmentItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public final void setViewModel(final AppointmentItemViewModel viewModel) {
		// Registers the new model in slot 0 in place of whatever was registered there, so its
		// change notifications reach onFieldChange with local field 0.
		updateRegistration(0, (android.databinding.Observable) viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Reports id 18 as changed to this binding's own observers, then schedules the rebind.
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Local field 0 is the view model registered in setViewModel; any other id returns false.
		switch (localFieldId) {
			case 0:
				return onViewModelChanged(fieldId);
		}
		return false;
	}

	private boolean onViewModelChanged(final int fieldId) {
		switch (fieldId) {
			// Field id 0 sets bit 1 and returns true so the base class rebinds; other field ids
			// return false and leave the flags alone.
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
			// Snapshot and clear under the lock, so a change marked during this pass stays set for
			// the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String userName = null;
		String viewModelUserPhotoThumbnailURL = null;
		final AppointmentItemViewModel viewModel = this.viewModel;
		User appointmentItemViewModelUser = null;
		Photo viewModelUserPhoto = null;

		// Example: setViewModel on an already bound instance leaves a snapshot of 1, so 1 & 3
		// refreshes name and photo while 1 & 2 = 0 skips the colour; the first pass has 2, which
		// passes both tests.
		if ((dirtyFlags & 3) != 0) {
			// Every step checks for null first, so a missing model, user or photo leaves the later
			// values null instead of throwing.
			if (viewModel != null) {
				appointmentItemViewModelUser = viewModel.getUser();
			}

			if (appointmentItemViewModelUser != null) {
				viewModelUserPhoto = appointmentItemViewModelUser.getPhoto();
				userName = appointmentItemViewModelUser.getName();
			}

			if (viewModelUserPhoto != null) {
				viewModelUserPhotoThumbnailURL = viewModelUserPhoto.getThumbnailURL();
			}
		}
		// the button colour is only applied on the initial bind
		if ((dirtyFlags & 2) != 0) {
			ViewUtils.setButtonColor(actionButton, getColorFromResource(actionButton, android.R.color.white));
		}
		if ((dirtyFlags & 3) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(nameText, userName);
			// The placeholder drawable is passed on every refresh, including when the thumbnail
			// URL is null.
			ViewUtils.loadImage(photo, viewModelUserPhotoThumbnailURL, getDrawableFromResource(photo, R.drawable.b_user_place_holder));
		}
	}
}
