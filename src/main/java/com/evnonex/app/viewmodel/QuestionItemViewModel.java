/*
 * Wraps one Question for data binding and derives its numbered label.
 */
package com.evnonex.app.viewmodel;

import android.databinding.BaseObservable;

import com.evnonex.app.entity.Question;

public final class QuestionItemViewModel extends BaseObservable {

    public Question question;

    public QuestionItemViewModel(Question question) {
        this.question = question;
        notifyChange();
    }

    public String getSequenceLabel() {
        String seq = null;
        if (question != null && question.getSequence() > 0) {
            // Sequence 3 gives "3. "; a sequence of 0 or less, or no question, gives null.
            seq = String.valueOf(question.getSequence()) + ". ";
        }
        return seq;
    }
}
