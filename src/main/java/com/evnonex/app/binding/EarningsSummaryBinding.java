/*
 * Binds an earnings summary row to an AppointmentItemViewModel: price, date, base earnings, rating
 * bonus and user name go to text views, the product name goes to the title, and a thumbnail URL
 * goes to the photo. Callers pass the model through setViewModel, or through setVariable with id
 * 18. The binding then observes it as local field 0, so its property changes come back through
 * onFieldChange. Each change only ORs a bit into dirtyFlags and asks for a rebind; executeBindings
 * later reads and clears those bits and rewrites just the views whose bits are set.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.util.ViewUtils;
import com.evnonex.app.entity.User;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class EarningsSummaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView amountText;
    public final TextView dateRangeText;
    public final ImageView photoImage;
    public final TextView titleText;
    public final TextView baseEarnLabel;
    public final TextView baseEarnText;
    public final TextView ratingEarnLabel;
    public final TextView ratingEarnText;
    public final TextView nameText;
    private final ConstraintLayout rootLayout;
    private AppointmentItemViewModel viewModel;
    /**
     * Bit 1 marks a model swap or field id 0, bit 2 field 44, bit 4 field 28, and bit 8 a full
     * rebind; every read and write happens under this object's lock.
     */
    private long dirtyFlags;

    static {
        // Maps the two label IDs to slots 8 and 9 of the binding array, so mapBindings finds those
        // untagged views by ID; executeBindings never writes to them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.total_base_earn, 8);
        viewsWithIds.put(R.id.total_rating_earn, 9);
    }

    public EarningsSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives the base class one observable slot, which setViewModel fills with the view
        // model.
        super(bindingComponent, root, 1);
        // All bits are set while views are mapped, then narrowed to the full-rebind bit 8 once
        // construction ends.
        this.dirtyFlags = -1;
        // Walks the layout into a 10-slot array: tagged views land at their tag index, and the two
        // ID-mapped labels land at 8 and 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.amountText = (TextView) bindings[5];
        // Drops the layout's binding tag, which was needed only to place the view in the array.
        this.amountText.setTag(null);
        this.dateRangeText = (TextView) bindings[1];
        this.dateRangeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage = (ImageView) bindings[2];
        this.photoImage.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        // Found by ID rather than by tag, so there is no tag to clear.
        this.baseEarnLabel = (TextView) bindings[8];
        this.baseEarnText = (TextView) bindings[6];
        this.baseEarnText.setTag(null);
        this.ratingEarnLabel = (TextView) bindings[9];
        this.ratingEarnText = (TextView) bindings[7];
        this.ratingEarnText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing loses no work, because bit 8 falls inside every mask that
            // executeBindings tests.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (18 != variableId) {
            return false;
        }
        setViewModel((AppointmentItemViewModel) variable);
        return true;
    }

    public final void setViewModel(AppointmentItemViewModel viewModel) {
        // Moves the observer from any previous model to this one, or removes it for null, so the
        // old model's later property changes no longer mark this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    // Field-change callback for the observed view model.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange(fieldId);
            default:
                return false;
        }
    }

    /**
     * Id 0 sets bit 1, the same bit as swapping the model, so every view refreshes; 44 sets bit 2
     * (photo only) and 28 sets bit 4 (title only). Other ids return false and cause no rebind.
     */
    private boolean onViewModelFieldChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 28) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected final void executeBindings() {
        String ratingString = null;
        String thumbnailUrl = null;
        String userName = null;
        String productName = null;
        String baseString = null;
        String formattedDate = null;
        long dirtyFlags;
        // Copy, then clear under the lock, so a change that arrives while views are being written
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppointmentItemViewModel viewModel = this.viewModel;
        String priceString = null;
        // 15 is bits 1, 2, 4 and 8; the inner masks pick subsets: 9 is model or full rebind, 13
        // adds bit 4, and 11 adds bit 2.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 9) != 0) {
                User user;
                // With a null model every value stays null and the setText calls below clear the
                // texts.
                if (viewModel != null) {
                    user = viewModel.getUser();
                    String baseString2;
                    if (viewModel.appointment == null || viewModel.appointment.getBaseEarn() == null) {
                        baseString2 = "0.00";
                    } else {
                        // The grouping and space flags follow the default locale: 1234.5 becomes "
                        // 1,234.50" under comma grouping, and prefixing RM gives "RM 1,234.50"; a
                        // negative value gets a minus sign instead of the space.
                        baseString2 = String.format("%, .2f", viewModel.appointment.getBaseEarn());
                    }
                    baseString = new SpannableStringBuilder("RM").append(baseString2).toString();
                    priceString = viewModel.getFormattedPrice();
                    if (viewModel.appointment == null || viewModel.appointment.getRatingBonus() == null) {
                        ratingString = "0.00";
                    } else {
                        ratingString = String.format("%, .2f", viewModel.appointment.getRatingBonus());
                    }
                    ratingString = new SpannableStringBuilder("RM").append(ratingString).toString();
                    formattedDate = viewModel.getFormattedDate();
                } else {
                    user = null;
                }
                if (user != null) {
                    userName = user.getName();
                }
            }
            // A field-28 change alone leaves dirtyFlags at 4, so only this branch runs; 4 & 9 and
            // 4 & 11 are both zero.
            if ((dirtyFlags & 13) != 0 && viewModel != null) {
                productName = viewModel.getProductName2();
            }
            if ((dirtyFlags & 11) != 0) {
                if (viewModel != null) {
                    thumbnailUrl = viewModel.getThumbnailUrl();
                }
            }
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.amountText, priceString);
            TextViewBindingAdapter.setText(this.dateRangeText, formattedDate);
            TextViewBindingAdapter.setText(this.baseEarnText, baseString);
            TextViewBindingAdapter.setText(this.ratingEarnText, ratingString);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 11) != 0) {
            // With dirtyFlags 2 (field 44) only this reload runs; the s_user_place_holder drawable
            // is passed along with the URL, which may be null.
            ViewUtils.loadImage(this.photoImage, thumbnailUrl, getDrawableFromResource(this.photoImage, R.drawable.s_user_place_holder));
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, productName);
        }
    }
}
