/*
 * Ties a view of any type to a group of RxJava subscriptions: addDisposable collects them, and
 * detach disposes the whole group before it clears the view reference.
 */
package com.dallevex.keke.common.app.base;

import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * activity/fragment lifecycle manage
 *
 */
public class BasePresenter<T> implements Detachable<T> {

    private CompositeDisposable disposables;
    public T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    @Override
    public void detach() {
        clearDisposables();
        this.view = null;
    }

    public void addDisposable(final Disposable disposable) {
        // Anything added to a disposed CompositeDisposable is disposed at once, so a fresh group
        // is created after clearDisposables or detach has run.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void showErrorToast(String errorMsg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(errorMsg)) ToastHelper.showMessageDefault(errorMsg);
    }

}
