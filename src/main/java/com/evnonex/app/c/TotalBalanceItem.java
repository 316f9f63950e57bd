package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.WalletMoneyBinding;
import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

public final class TotalBalanceItem extends com.d.a.a.a_2 {

    /**
     * Left null by the constructor. Set it before the row is bound, because the binding reads it
     * only then.
     */
    public Wallet wallet;

    @Override
    public void a(ViewDataBinding binding) {
        WalletMoneyBinding itemBinding = (WalletMoneyBinding) binding;
        itemBinding.b.getContext();
        itemBinding.setWallet(wallet);
        itemBinding.a();
    }

    @Override
    public int a() {
        return R.layout.item_total_balance;
    }

    public TotalBalanceItem() {
        a(Integer.valueOf(0));
    }
}
