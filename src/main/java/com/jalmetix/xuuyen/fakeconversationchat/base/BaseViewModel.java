/*
 * Gives each view model one CompositeDisposable for its subscriptions, cleared together when the
 * view model is cleared.
 */
package com.jalmetix.xuuyen.fakeconversationchat.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {

    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null) {
            disposable.clear();
            // The field is null after onCleared, so anything that adds to it later must check for
            // null first.
            disposable = null;
        }
    }
}
