package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TherapistInfoBinding;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class ProfileItem extends com.d.a.a.a_2 {

    /**
     * Public and read at bind time, so a replaced therapist shows on the next bind.
     */
    public Therapist therapist;

    @Override
    public int a() {
        return R.layout.item_profile;
    }

    @Override
    public void a(ViewDataBinding binding) {
        TherapistInfoBinding itemBinding = (TherapistInfoBinding) binding;
        itemBinding.setTherapist(therapist);
        itemBinding.a();
    }

    @Override
    public void a(ViewDataBinding binding, int position, List payloads) {
        TherapistInfoBinding itemBinding = (TherapistInfoBinding) binding;
        // Payloads are ignored, so every partial update takes the superclass path.
        super.a(itemBinding, position, payloads);
    }

    public ProfileItem(Therapist therapist) {
        this.therapist = therapist;
        f();
    }
}
