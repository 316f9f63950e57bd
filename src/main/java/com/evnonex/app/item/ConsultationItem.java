/*
 * Shows a consultation question through its view model and lays out the titles of its selected
 * choices as labels in a flow layout. The item id is the question id, and each bind rebuilds the
 * labels from the question's current choice list.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.evnonex.app.binding.PurpleLabelBinding;
import com.evnonex.app.binding.TagsFlowBinding;
import com.evnonex.app.entity.Choice;
import com.evnonex.app.entity.Question;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.QuestionItemViewModel;

public final class ConsultationItem extends com.xwray.groupie.databinding.BindableItem {
    Question question;
    QuestionItemViewModel viewModel;

    @Override
    public int getLayout() {
        return R.layout.item_consultation_item;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        TagsFlowBinding itemBinding = (TagsFlowBinding) binding;
        itemBinding.setViewModel(viewModel);
        // Clearing first keeps a recycled view from holding labels of an earlier bind, which would
        // otherwise stack as duplicates.
        itemBinding.flowLayout.removeAllViews();

        // A null choice list leaves the flow layout empty.
        if (question.getChoiceList() != null) {
            PurpleLabelBinding choiceBinding;
            Choice choice;
            for (int pos = 0; pos < question.getChoiceList().size(); pos++) {
                // Each element is cast to Choice; for a list of three with only the second
                // selected, one label is added.
                choice = (Choice) question.getChoiceList().get(pos);
                if (choice.isSelected()) {
                    choiceBinding = (PurpleLabelBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(itemBinding.flowLayout.getContext()), R.layout.item_single_consultation_answer, itemBinding.flowLayout, false);
                    choiceBinding.labelText.setText(choice.getTitle());
                    itemBinding.flowLayout.addView(choiceBinding.getRoot());
                }
            }
        }

        itemBinding.executePendingBindings();
    }

    public ConsultationItem(Question element) {
        super(element.getQuestionId());
        question = element;
        viewModel = new QuestionItemViewModel(question);
    }

}
