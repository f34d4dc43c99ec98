/*
 * RxJava observer that splits results into business success and business error. onNext rejects
 * HttpResults with failing codes. onError converts any throwable with
 * BaseException.buildException, reports it, posts relogin events for codes 400 and 401, and
 * optionally logs it. Subclasses implement only the two business callbacks.
 */
package com.dallevex.keke.common.app.base;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.common.app.event.Events;
import com.dallevex.keke.common.log.Logger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "BaseObserver";
    /**
     * Off by default; when on, onError logs the original throwable's message, not the mapped one.
     */
    private boolean errorLogEnabled = false;

    /**
     * Returns this, so it can be chained where the observer is created.
     */
    public BaseObserver<T> setErrorLogEnabled(boolean enabled) {
        this.errorLogEnabled = enabled;
        return this;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(@NonNull T data) {
        // A null item counts as ERRCODE_EMPTY; other types reach onBusinessSuccess unchecked.
        if (data == null) {
            this.onBusinessError(new BaseException(BaseException.ERRCODE_EMPTY));
            return;
        }

        if(data instanceof HttpResult) {
            HttpResult result = (HttpResult)data;
            // For example, code 0 or 200 continues, while code 401 becomes a BaseException
            // carrying 401 and the server message.
            if (!isSuccessCode(result.code)) {
                this.onBusinessError(new BaseException(result.code,result.message));
                return;
            }
        }
        onBusinessSuccess(data);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        BaseException ex = BaseException.buildException(e);
        onBusinessError(ex);
        dispatchErrorEvent(ex);
        if (errorLogEnabled) {
            logError(e);
        }
    }

    private void logError(Throwable e) {
        if (e != null) {
            Logger.error(TAG," saveErrorMsg message= " + e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }


    /**
     * ApiObserver reuses this check; override it to change which codes are accepted.
     */
    protected boolean isSuccessCode(int code) {
        return code == 0 || code == 200;
    }

    /**
     * 通过eventBus来分发错误信息
     *
     * @param e
     */
    private void dispatchErrorEvent(BaseException e) {
        if (e != null) {
            // Only runs from onError, so a 400 or 401 result code handled in onNext reaches
            // onBusinessError without posting an event.
            if (e.mErrCode == BaseException.ERRCODE_TAKE_OUT) {
                EventBus.getDefault().post(new Events.ShouldReloginEvent());
            } else if (e.mErrCode == BaseException.ERRCODE_COOKIE_FAIL) {
                EventBus.getDefault().post(new Events.CookieFailEvent());

            }
        }
    }


    protected abstract void onBusinessSuccess(T data);

    protected abstract void onBusinessError(BaseException e);
}
