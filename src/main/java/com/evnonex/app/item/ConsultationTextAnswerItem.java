/*
 * Shows a text answer to a consultation question by handing a view model built from the question
 * to a TitleInfoBinding on each bind.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleInfoBinding;
import com.evnonex.app.entity.Question;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.QuestionItemViewModel;

public final class ConsultationTextAnswerItem extends com.xwray.groupie.databinding.BindableItem {

    Question question;
    QuestionItemViewModel viewModel;

    @Override
    public int getLayout() {
        return R.layout.item_consultation_text_answer;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        TitleInfoBinding itemBinding = (TitleInfoBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.executePendingBindings();
    }

    /**
     * No id is passed to the superclass, unlike ConsultationItem, so the item does not carry the
     * question id.
     */
    public ConsultationTextAnswerItem(Question element) {
        question = element;
        viewModel = new QuestionItemViewModel(question);
    }
}
