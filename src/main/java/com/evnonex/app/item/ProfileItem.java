/*
 * Binds a therapist to a profile row; every payload bind falls through to the full bind, so any
 * change redraws the whole row.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TherapistInfoBinding;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class ProfileItem extends com.xwray.groupie.databinding.BindableItem {

    /**
     * Public, so it can be swapped after construction; the new value shows on the next bind.
     */
    public Therapist therapist;

    @Override
    public int getLayout() {
        return R.layout.item_profile;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        TherapistInfoBinding itemBinding = (TherapistInfoBinding) binding;
        itemBinding.setTherapist(therapist);
        itemBinding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        TherapistInfoBinding itemBinding = (TherapistInfoBinding) binding;
        // Payloads are not inspected here and are passed straight to the superclass.
        super.bind(itemBinding, position, payloads);
    }

    public ProfileItem(Therapist therapist) {
        this.therapist = therapist;
        notifyChanged();
    }
}
