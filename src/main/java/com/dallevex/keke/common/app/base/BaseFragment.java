/*
 * Base fragment built on Fragmentation's SupportFragment. onCreateView inflates or builds the root
 * view, then calls parseArguments, initViews, handleArguments, initListeners and afterInflate in
 * that order. Page states (loading, error and scroll error, each with or without retry) go through
 * a SwitchViewHelper set by bindSwitchView and are filled in by the binder classes, whose retry
 * clicks come back to onReload. Activity-level actions such as the loading dialog and fragment
 * navigation are forwarded to the host, which must be a BaseActivity.
 */
package com.dallevex.keke.common.app.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.switchview.callback.Callback;
import com.dallevex.keke.common.ui.switchview.callback.ErrorCallback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;
import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewHelper;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewManager;
import com.dallevex.keke.common.utils.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    /**
     * The container passed to onCreateView, which may be null.
     */
    private ViewGroup container;
    private View rootView = null;
    /**
     * Null until bindSwitchView runs, and every show method below does nothing while it is null.
     */
    protected SwitchViewHelper switchCore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A positive layout id wins. Otherwise createLayoutRootView must return a view, and if
        // neither gives one the fragment fails fast.
        if (getLayoutResId() > 0) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = inflater.inflate(getLayoutResId(), container, false);
        } else {
            rootView = createLayoutRootView();
        }
        if (rootView == null) {
            throw new RuntimeException("both the getLayoutResourceId and getLayoutRootView is null");
        }

        this.container = container;
        // Arguments are parsed before views are initialised, so initViews can read the parsed
        // fields; handleArguments then runs once the views exist.
        parseArguments(getArguments());
        initLayoutViews(inflater);
        handleArguments(getArguments());
        initListeners();
        afterInflate();
        return rootView;
    }

    protected void handleArguments(@Nullable Bundle arguments) {

    }

    protected void afterInflate() {

    }

    /**
     * Creates the helper for target and routes its reload callbacks to onReload. Call this before
     * any show method, since those are no-ops until then.
     */
    public void bindSwitchView(Object target) {
        switchCore = SwitchViewManager.getInstance()
                .bind(target, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        BaseFragment.this.onReload(v);
                    }
                });

    }

    protected abstract int getLayoutResId();

    protected abstract View createLayoutRootView();

    public View getRootView() {
        return rootView;
    }

    public ViewGroup getContainer() {
        return container;
    }

    //    初始化监听事件，设置完数据后调用
    protected abstract void initListeners();

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void postEvent(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // Returns null before onCreateView has produced the root view, or when the id is not
        // found; the cast is unchecked.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    protected void initLayoutViews(LayoutInflater inflater) {

        initViews();
    }

    protected abstract void initViews();

    protected abstract void parseArguments(Bundle arguments);

    /**
     * Called by the switch helper's reload and by the retry text on retry error pages; empty by
     * default.
     */
    protected void onReload(View v) {
    }

    public void showLoading() {
      if(switchCore!=null) {
          switchCore.showCallback(LoadingCallback.class);
      }
    }

    /**
     * Showing the success state is what hides the loading page.
     */
    public void hideLoading() {
       if(switchCore!=null) {
           switchCore.showSuccess();
       }
    }

    /**
     * An empty message makes the binder fall back to the no_data string.
     */
    public void showErrorDefault() {
        showError("");
    }

    public void showError(String msg) {
       if(switchCore!=null) {
           // ErrorBinder hides the retry text and shows msg, so this state offers no retry.
           switchCore.setCallback(ErrorCallback.class, new ErrorBinder(this, msg));
           switchCore.showCallback(ErrorCallback.class);
       }
    }

    public void showScrollError(String msg) {
        if(switchCore!=null) {
            // Same as showError, but uses the scroll_ view ids of ScrollErrorCallback.
            switchCore.setCallback(ScrollErrorCallback.class, new ScrollErrorBinder(this, msg));
            switchCore.showCallback(ScrollErrorCallback.class);
        }
    }

    public void showScrollErrorWithRetry(String msg) {
        if(switchCore!=null) {
            switchCore.setCallback(ScrollErrorCallback.class, new ScrollRetryBinder(this, msg));
            switchCore.showCallback(ScrollErrorCallback.class);
        }
    }

    public void showErrorWithRetry(String msg) {
       if(switchCore!=null) {
           // RetryBinder keeps the retry text and wires its click to onReload; an empty message
           // falls back to no_data_error.
           switchCore.setCallback(ErrorCallback.class, new RetryBinder(this, msg));
           switchCore.showCallback(ErrorCallback.class);
       }
    }


    public void showErrorWithRetryDefault() {
        showErrorWithRetry("");
    }

    //公用的activity操作
    public void pressActivityBack() {
        if (_mActivity != null) {
            _mActivity.onBackPressed();
        }
    }

    public void finishActivity() {
        if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    /**
     * The host must be a BaseActivity, or the cast throws ClassCastException. The show task itself
     * skips an activity that is finishing.
     */
    public void showActivityLoading() {
        ((BaseActivity) _mActivity).showLoading();
    }

    public void showActivityLoadingWithMessage(String message) {
        ((BaseActivity) _mActivity).showLoadingWithMessage(message);
    }

    public void hideActivityLoading() {
        // Hiding happens only while the host activity is running.
        if (_mActivity != null && !((BaseActivity) _mActivity).isFinishingOrDestroyed()) {
            ((BaseActivity) _mActivity).hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any open soft keyboard as the view is torn down.
        hideSoftInput();
    }

    public void showKeyboard(View focusView) {
        super.showSoftInput(focusView);
    }

    /*******以下是fragment的公用fragmentation 库的方法*******/
    protected void onFragmentInvisible() {

    }

    @CallSuper
    @Override
    public void onSupportInvisible() {
        // Subclasses hook onFragmentInvisible and onFragmentVisible instead of overriding these,
        // which must keep calling super.
        super.onSupportInvisible();
        onFragmentInvisible();
    }

    protected void onFragmentVisible() {

    }

    @CallSuper
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onFragmentVisible();
    }

    /*****以下是快捷的方法*******/
    protected void showToast(@NonNull String msgText) {
        ToastHelper.showMessageDefault(msgText);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) _mActivity;
    }

    /**
     * 检测当前fragment的activity是否已经结束
     **/
    protected boolean isActivityFinishing() {
        // Also true when the fragment is not attached, since getActivity() is then null.
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        return false;
    }

    public void startFragment(BaseFragment toFragment) {
        // The navigation wrappers go through getBaseActivity, so they require a BaseActivity host.
        getBaseActivity().startFragment(toFragment);
    }

    public void startFragmentWithLaunchMode(BaseFragment toFragment, int launchMode) {
        getBaseActivity().startFragmentWithLaunchMode(toFragment, launchMode);
    }

    public void startFragmentForResult(BaseFragment toFragment, int requestCode) {
        getBaseActivity().startFragmentForResult(toFragment, requestCode);
    }

    public void startFragmentWithPop(ISupportFragment toFragment) {
        getBaseActivity().startFragmentWithPop(toFragment);
    }

    public void startFragmentWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getBaseActivity().startFragmentWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void popFragmentTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getBaseActivity().popFragmentTo(targetFragmentClass, includeTargetFragment);
    }

    public void popFragmentToWithAction(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        getBaseActivity().popFragmentToWithAction(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popFragmentToWithActionAndMode(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        getBaseActivity().popFragmentToWithActionAndMode(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }
}
