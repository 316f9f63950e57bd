/*
 * Shows a Wallet's amount and date range in a card whose icon and title carry no data. The wallet
 * comes in through setWallet or setVariable with id 18 and is not observed for changes. Setting it
 * marks bit 1, invalidateAll marks bit 2, and executeBindings rewrites both texts whenever either
 * bit is pending.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

public final class WalletMoneyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView moneyIcon;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView dateRangeText;
    private final CardView cardView;
    private Wallet wallet;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // The icon and title lack binding tags, so they are found by ID into slots 3 and 4, and
        // executeBindings leaves them untouched.
        viewsWithIds.put(R.id.money_icon, 3);
        viewsWithIds.put(R.id.title, 4);
    }

    public WalletMoneyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.moneyIcon = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateRangeText = (TextView) bindings[1];
        this.dateRangeText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 2 alone is the full-rebind mark, the same one invalidateAll sets.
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
        if (18 != variableId) {
            return false;
        }
        setWallet((Wallet) variable);
        return true;
    }

    public final void setWallet(Wallet wallet) {
        // Changes inside this wallet do not trigger a rebind; only this call or invalidateAll
        // does.
        this.wallet = wallet;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear under the lock, so a setWallet arriving mid-pass leaves bit 1 set for
            // the next pass.
            this.dirtyFlags = 0;
        }
        Wallet wallet = this.wallet;
        CharSequence dateRange = null;
        String amountInRM = null;
        // For a null wallet both values stay null and the texts are cleared; with a wallet both
        // getters run on every pass, even when only bit 2 was set.
        if ((dirtyFlags & 3) != 0 && wallet != null) {
            amountInRM = wallet.getAmountInRM();
            dateRange = wallet.getDateRange();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountInRM);
            TextViewBindingAdapter.setText(this.dateRangeText, dateRange);
        }
    }

    // No observed fields.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
