/*
 * Shows one wallet week in three text views: the week label, its date range and the total
 * earnings. setVariable stores the Wallet and sets bit 1, while the constructor and invalidateAll
 * set bit 2. executeBindings copies and clears the bits under the lock, and if either bit was set
 * it writes all three texts from the current wallet.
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

public final class WalletWeekBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; the root and all three text views come from their binding tags
     * in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView dateRangeView;
    public final TextView earnAmountView;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private Wallet wallet;
    public final TextView weekView;

    public WalletWeekBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dateRangeView = (TextView) bindings[2];
        this.dateRangeView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.weekView = (TextView) bindings[1];
        this.weekView.setTag((Object) null);
        this.earnAmountView = (TextView) bindings[3];
        this.earnAmountView.setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            // Bit 2 is the full-rebind bit, kept apart from bit 1 for a new wallet; mask 3 in
            // executeBindings treats the two alike.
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
        // Only variable id 18 is accepted; a value for it that is not a Wallet throws
        // ClassCastException, and a null wallet empties the texts on the next pass.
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
            this.dirtyFlags = 0;
        }
        Wallet wallet = this.wallet;
        // Either bit refreshes all three texts; there is no finer split because the wallet's own
        // properties are not observed.
        long walletFlags = dirtyFlags & 3;
        String weekString = null;
        CharSequence dateRange;
        CharSequence earningAmount;
        if (walletFlags != 0 && wallet != null) {
            // The root view's Context is passed because getTotalEarnAmountInRM takes one.
            earningAmount = wallet.getTotalEarnAmountInRM(getRoot().getContext());
            dateRange = wallet.getDateRange();
            weekString = wallet.getWeekString();
        } else {
            // A null wallet sets all three texts to null, which clears whatever an earlier wallet
            // showed.
            dateRange = null;
            earningAmount = null;
        }
        // Views are written only when a bit was set, so a pass with no dirty bits leaves them
        // untouched.
        if (walletFlags != 0) {
            TextViewBindingAdapter.setText(this.dateRangeView, dateRange);
            TextViewBindingAdapter.setText(this.weekView, weekString);
            TextViewBindingAdapter.setText(this.earnAmountView, earningAmount);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changing a Wallet in place is not observed and appears only after another setVariable
        // call or invalidateAll.
        return false;
    }
}
