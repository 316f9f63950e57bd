/*
 * Shows one wallet from a list as a week row whose layout marks the first entry as header and the
 * last as footer.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.entity.Wallet;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class WeekItem extends com.xwray.groupie.databinding.BindableItem<ViewDataBinding> {

    public Wallet wallet;
    List<Wallet> wallets;
    int index;

    @Override
    public int getLayout() {
        // For three wallets, index 0 is the header, 1 a plain week and 2 the footer; for a single
        // wallet the header check wins.
        if (index == 0) {
            return R.layout.item_week_header;
        }
        if (index == wallets.size() - 1) {
            return R.layout.item_week_footer;
        }
        return R.layout.item_week;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        binding.setVariable(18, this.wallet);
        binding.executePendingBindings();
    }

    public WeekItem(List<Wallet> wallets, int index) {
        this.wallets = wallets;
        this.index = index;
        this.wallet = wallets.get(index);
        notifyChanged(Integer.valueOf(0));
    }
}
