/*
 * Shows a Wallet's week label, date range and total earned amount inside a constraint layout. The
 * wallet enters only through setVariable with id 18 and is never observed, so edits inside it
 * appear after another setVariable or invalidateAll. setVariable sets bit 1 and invalidateAll sets
 * bit 2, and executeBindings rewrites the three texts when either bit is pending.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evnonex.app.entity.Wallet;

public final class WalletTotalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView dateRangeText;
    public final TextView weekText;
    public final TextView totalAmountText;
    private final ConstraintLayout rootLayout;
    private Wallet wallet;
    private long dirtyFlags;

    static {
        // Null because every bound view carries a binding tag; mapBindings fills slots 0 to 3 from
        // those tags.
        viewsWithIds = null;
    }

    public WalletTotalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.dateRangeText = (TextView) bindings[2];
        this.dateRangeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weekText = (TextView) bindings[1];
        this.weekText.setTag(null);
        this.totalAmountText = (TextView) bindings[3];
        this.totalAmountText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        // Only id 18 is accepted; passing an object that is not a Wallet throws ClassCastException
        // at the cast.
        if (18 != variableId) {
            return false;
        }
        this.wallet = (Wallet) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock so that a wallet set during this pass marks bit 1 again and
            // triggers another pass.
            this.dirtyFlags = 0;
        }
        Wallet wallet = this.wallet;
        CharSequence tempAmount = null;
        CharSequence dateRange = null;
        String weekString = null;
        // With a null wallet the getters are skipped and the setText calls below clear all three
        // texts.
        if ((dirtyFlags & 3) != 0 && wallet != null) {
            // The root view's context is handed to the wallet; the returned CharSequence goes to
            // setText unchanged, spans included.
            tempAmount = wallet.getTotalEarnAmountInRM(getRoot().getContext());
            dateRange = wallet.getDateRange();
            weekString = wallet.getWeekString();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dateRangeText, dateRange);
            TextViewBindingAdapter.setText(this.weekText, weekString);
            TextViewBindingAdapter.setText(this.totalAmountText, tempAmount);
        }
    }

    // No observed fields.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
