/*
 * Holds private LiveData for a loading flag, a Therapist and the load-more state; isLoading is set
 * to false at construction, and the other two are left unset.
 */
package com.evnonex.app.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Therapist;

public class TherapistViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Therapist> therapist = new MutableLiveData<>();
    private final MutableLiveData<LoadMoreState> loadMoreState = new MutableLiveData<>();

    public TherapistViewModel() {
        isLoading.setValue(false);
    }
}
