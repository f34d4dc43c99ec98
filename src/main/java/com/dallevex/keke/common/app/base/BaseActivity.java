/*
 * Base activity built on the Fragmentation library's SupportActivity. onCreate runs a fixed hook
 * order: content view, preInit, parseExtras, initView, handleExtras, initData, initListener,
 * afterInit, then the status bar tint. It holds a loading dialog that the show and hide tasks
 * manage on the UI thread. It also keeps RxJava disposables that are cleared in onDestroy, and
 * offers EventBus helpers and wrappers for starting and popping fragments.
 */
package com.dallevex.keke.common.app.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.widget.LoadingDialog;
import com.dallevex.keke.common.utils.StatusBarUtils;
import com.dallevex.keke.report.event.StatTracker;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity extends SupportActivity {

    /**
     * Shared with the show and hide loading tasks; null means no dialog is up. A new dialog is
     * only created while this is null, so repeated showLoading calls do not stack dialogs.
     */
    LoadingDialog loadingDialog;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so a subclass can build its content itself.
        if (getLayoutId() != 0){
            setContentView(getLayoutId());
        }
        preInit();
        if (getIntent() != null) {
            // Extras are parsed before initView. BaseFragmentActivity uses this step to load its
            // root fragment, which needs the layout set just above.
            parseExtras(getIntent().getExtras());
        }
        initView();

        // Runs after initView, so overrides can put extra values into views that already exist.
        handleExtras(getIntent().getExtras());
        initData();
        initListener();
        afterInit();
        if (isStatusBarTinted()) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
            StatusBarUtils.setLightStatusBar(this, true);
        }
    }

    protected void handleExtras(@Nullable Bundle arguments) {

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
    @CallSuper
    protected void initListener(){

    }

    @CallSuper
    protected void afterInit(){

    }

    protected void preInit(){

    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void parseExtras(final Bundle extras);

    @CallSuper
    protected abstract void initView();

    protected abstract void initData();

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // StatTracker is told of each resume here and of each pause in onPause.
        StatTracker.getInstance(this).onResume(this);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        StatTracker.getInstance(this).onPause(this);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before teardown, so no observer added through addDisposable
        // is called after destroy.
        clearDisposables();
        super.onDestroy();
    }
    @CallSuper
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * 是否可以使用默认的activity finish之后，默认的退出动画效果
     * @return 不使用返回false
     */
    protected boolean isExitAnimationEnabled() {
        return true;
    }

    @CallSuper
    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish(), so it replaces the default close animation; return
        // false from isExitAnimationEnabled to keep the system default.
        if (isExitAnimationEnabled()) {
            overridePendingTransition(R.anim.finish_slide_in_right, R.anim.finish_slide_out_left);
        }
    }

    protected FragmentManager obtainFragmentManager() {
        return this.getSupportFragmentManager();
    }


    /**
     * The isRegistered check makes repeat calls harmless, since EventBus throws when the same
     * subscriber registers twice.
     */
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


/*************************       以下是常用的快捷方法       ****************************************/


    @SuppressWarnings("unchecked")
    protected <T  extends View> T findView(@IdRes int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller's
        // assignment, and an unknown id returns null.
        return (T) super.findViewById(id);
    }

    protected boolean isStatusBarTinted() {
        return true;
    }

    /************************************ 以下是fragmentation库额外扩展的公共功能   ***********************************/

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments started here slide in from the right, and pops use the finish_ animations, the
        // same pair that finish() applies to the activity.
        return createDefaultAnimator();
    }

    private FragmentAnimator createDefaultAnimator() {
        FragmentAnimator fragmentAnimator = new FragmentAnimator();
        fragmentAnimator.setEnter(R.anim.slide_in_right);
        fragmentAnimator.setExit(R.anim.slide_out_left);
        fragmentAnimator.setPopEnter(R.anim.finish_slide_in_right);
        fragmentAnimator.setPopExit(R.anim.finish_slide_out_left);
        return fragmentAnimator;
    }

    protected Context getContext(){
        return this;
    }

    public void startFragment(ISupportFragment toFragment){
        super.start( toFragment );
    }

    public void startFragmentWithLaunchMode(ISupportFragment toFragment, int launchMode){
        super.start( toFragment,launchMode );

    }

    public void startFragmentForResult(ISupportFragment toFragment, int requestCode){
        super.startForResult(toFragment,requestCode);
    }

    public void startFragmentWithPop(ISupportFragment toFragment){
        super.startWithPop(toFragment);
    }

    public void startFragmentWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment){
        super.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void popFragment(){
        super.pop();
    }

    public void popFragmentTo(Class<?> targetFragmentClass, boolean includeTargetFragment){
        super.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popFragmentToWithAction(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable){
        super.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable );
    }
    public void popFragmentToWithActionAndMode(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim){
        super.popTo( targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable,popAnim );
    }

    /**
     *检测activity是否正在结束或已销毁
     * */
    public boolean isFinishingOrDestroyed(){
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return this.isFinishing()  || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&isDestroyed());
    }

    public void showLoading() {

        // runOnUiThread runs the task at once on the UI thread and posts it otherwise, so showing
        // and hiding may be called from any thread.
        runOnUiThread( new ShowLoadingTask( this ) );
    }

    public void showLoadingWithMessage(String message){
        runOnUiThread(  new ShowMessageTask( this,message ) );
    }



    public void hideLoading() {
        runOnUiThread( new HideLoadingTask( this ) );
    }


    /**
     * Anything added to a disposed CompositeDisposable is disposed at once, so after
     * clearDisposables a new container is made instead.
     */
    public void addDisposable(Disposable disposable) {
        if(disposables == null || disposables.isDisposed()){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private CompositeDisposable disposables;

    public void clearDisposables(){
        if(disposables!=null){
            disposables.dispose();
        }
    }
}
