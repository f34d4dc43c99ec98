package com.dallevex.keke.common.app.base;

import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastHelper;

/**
 * activity/fragment lifecycle manage
 *
 */
public class BasePresenter<T> implements Executable<T> {

    private io.reactivex.disposables.CompositeDisposable disposables;
    public T data;

    public BasePresenter(T data) {
        this.data = data;
    }

    @Override
    public void execute() {
        clearDisposables();
        this.data = null;
    }

    public void addDisposable(final io.reactivex.disposables.Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made after clearDisposables.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void showErrorToast(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) ToastHelper.showMessageDefault(errorMsg);
    }

}
