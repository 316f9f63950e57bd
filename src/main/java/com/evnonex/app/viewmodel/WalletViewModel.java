/*
 * Exposes LiveData for a wallet list, a loading flag and the load-more state; isLoading begins
 * false, while wallets and loadMoreState stay null until a caller sets them.
 */
package com.evnonex.app.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.entity.Wallet;

import java.util.List;

public class WalletViewModel extends ViewModel {

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<List<Wallet>> wallets = new MutableLiveData<>();
    public final MutableLiveData<LoadMoreState> loadMoreState = new MutableLiveData<>();

    public WalletViewModel() {
        isLoading.setValue(false);
    }
}
