/*
 * Shows a wallet's total balance row by handing the wallet field to a WalletMoneyBinding on each
 * bind.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.WalletMoneyBinding;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

public final class TotalBalanceItem extends com.xwray.groupie.databinding.BindableItem {

    /**
     * Not set by the constructor, so it stays null until assigned, and until then the binding
     * receives null.
     */
    public Wallet wallet;

    @Override
    public void bind(ViewDataBinding binding, int position) {
        WalletMoneyBinding itemBinding = (WalletMoneyBinding) binding;
        itemBinding.getRoot().getContext();
        itemBinding.setWallet(wallet);
        itemBinding.executePendingBindings();
    }

    @Override
    public int getLayout() {
        return R.layout.item_total_balance;
    }

    public TotalBalanceItem() {
        notifyChanged(Integer.valueOf(0));
    }
}
