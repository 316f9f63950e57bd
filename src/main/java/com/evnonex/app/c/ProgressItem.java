package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.therapist.R;

public final class ProgressItem extends com.d.a.a.a_2 {

    @Override
    public void a(com.d.a.i holder) {
        super.a((com.d.a.a.b_2) holder);
    }

    @Override
    public int a() {
        return R.layout.item_progress;
    }

    /**
     * Nothing is bound, so the layout shows as inflated.
     */
    @Override
    public void a(ViewDataBinding binding) {
    }
}
