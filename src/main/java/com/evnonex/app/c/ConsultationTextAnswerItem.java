package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleInfoBinding;
import com.evnonex.app.entity.Question;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.QuestionItemViewModel;

/**
 * Shows a free-text answer through the view model alone. No choice labels are built.
 */
public final class ConsultationTextAnswerItem extends com.d.a.a.a_2 {

    Question question;
    QuestionItemViewModel viewModel;

    @Override
    public int a() {
        return R.layout.item_consultation_text_answer;
    }

    @Override
    public void a(ViewDataBinding binding) {
        TitleInfoBinding itemBinding = (TitleInfoBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.a();
    }

    /**
     * Unlike ConsultationItem, this constructor passes no question id to the superclass.
     */
    public ConsultationTextAnswerItem(Question element) {
        question = element;
        viewModel = new QuestionItemViewModel(question);
    }
}
