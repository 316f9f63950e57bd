/*
 * Shows a Wallet's earnings breakdown in a card: date range, week, base rate, amount, production
 * bonus and rating rate, all read from the wallet's getters. The wallet is passed through
 * setWallet, or setVariable with id 18, and is not observed. Edits made inside the same Wallet
 * object therefore show only after another set call or invalidateAll. Each set marks bit 1 and
 * invalidateAll marks bit 2; executeBindings refreshes all six texts whenever either bit is set.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

public final class WalletEarningsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView baseEarnText;
    public final TextView weekText;
    public final TextView productionEarnText;
    public final TextView totalBaseEarnText;
    public final TextView baseEarnText2;
    public final TextView amountText;
    public final TextView ratingEarnText;
    public final TextView productionBonusText;
    public final TextView ratingRateText;
    private final CardView rootCard;
    private Wallet wallet;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Three untagged views are found by ID and placed in slots 7 to 9; executeBindings never
        // writes to them.
        viewsWithIds.put(R.id.total_base_earn, 7);
        viewsWithIds.put(R.id.total_rating_earn, 8);
        viewsWithIds.put(R.id.production_earn, 9);
    }

    public WalletEarningsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so nothing is registered for change callbacks and onFieldChange
        // is never fed.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.baseEarnText = (TextView) bindings[2];
        this.baseEarnText.setTag(null);
        this.weekText = (TextView) bindings[1];
        this.weekText.setTag(null);
        this.productionEarnText = (TextView) bindings[9];
        this.totalBaseEarnText = (TextView) bindings[7];
        this.baseEarnText2 = (TextView) bindings[4];
        this.baseEarnText2.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.ratingEarnText = (TextView) bindings[6];
        this.ratingEarnText.setTag(null);
        this.productionBonusText = (TextView) bindings[8];
        this.ratingRateText = (TextView) bindings[5];
        this.ratingRateText.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full rebind and bit 1 a new wallet; either one makes mask 3 nonzero.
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
        // Later changes inside this object are not observed; call setWallet or invalidateAll again
        // to show them.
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
            // Clearing under the lock means a setWallet during the pass leaves bit 1 set for the
            // next pass.
            this.dirtyFlags = 0;
        }
        Wallet wallet = this.wallet;
        String baseRateString = null;
        String amountInRM = null;
        CharSequence dateRange = null;
        String ratingRateString = null;
        String weekString = null;
        String productionBonusString = null;
        // A null wallet leaves all six strings null, so the setText calls below blank every text.
        if ((dirtyFlags & 3) != 0 && wallet != null) {
            baseRateString = wallet.getBaseRateString();
            amountInRM = wallet.getAmountInRM();
            dateRange = wallet.getDateRange();
            weekString = wallet.getWeekString();
            productionBonusString = wallet.getProductionBonusString();
            ratingRateString = wallet.getRatingRateString();
        }
        if ((dirtyFlags & 3) != 0) {
            // Texts are assigned by layout slot: baseEarnText shows the date range, baseEarnText2
            // the base rate, and ratingEarnText the production bonus string.
            TextViewBindingAdapter.setText(this.baseEarnText, dateRange);
            TextViewBindingAdapter.setText(this.weekText, weekString);
            TextViewBindingAdapter.setText(this.baseEarnText2, baseRateString);
            TextViewBindingAdapter.setText(this.amountText, amountInRM);
            TextViewBindingAdapter.setText(this.ratingEarnText, productionBonusString);
            TextViewBindingAdapter.setText(this.ratingRateText, ratingRateString);
        }
    }

    // No observed fields.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
