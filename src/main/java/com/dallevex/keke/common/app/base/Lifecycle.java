/*
 * Declares the loading and error-display callbacks a screen implements, including an error variant
 * that offers retry.
 */
package com.dallevex.keke.common.app.base;

/**
 * activity生命周期
 *
 */
public interface Lifecycle {

    void showLoading();

    void hideLoading();

    void showErrorDefault();

    void showErrorWithRetryDefault();

}
