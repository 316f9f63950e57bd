/*
 * Holds a notification list screen's LiveData: the notifications, a loading flag that starts
 * false, and the load-more state.
 */
package com.evnonex.app.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Notification;

import java.util.List;

public class NotificationListViewModel extends ViewModel {

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<List<Notification>> notifications = new MutableLiveData<>();
    public final MutableLiveData<LoadMoreState> loadMoreState = new MutableLiveData<>();

    public NotificationListViewModel() {
        isLoading.setValue(false);
    }

    public void setLoadingMore(boolean loadingMore) {
        // Each call posts a fresh LoadMoreState with a null second argument.
        loadMoreState.setValue(new LoadMoreState(loadingMore, null));
    }
}
