/*
 * Holds LiveData for a list of questions and a loading flag; no constructor sets isLoading, so it
 * starts null.
 */
package com.evnonex.app.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evnonex.app.entity.Question;

import java.util.List;

public class AnswerListViewModel extends ViewModel {

    public final MutableLiveData<List<Question>> questions = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
}
