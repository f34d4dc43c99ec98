/*
 * Runs the app's startup setup in a fixed order. In the main process, init runs these steps in
 * turn: login setup, crash reporting, flag-gated block and leak monitors, the crash handler, the
 * default set of loading and error views, and the RxJava global error handler. In every process it
 * then sets up the statistics tracker with the channel name and key from string resources.
 * Resource strings are read through BaseApp.application, which therefore must already be set when
 * init is called.
 */
package com.dallevex.soundzone.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.ui.switchview.callback.ErrorCallback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;
import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewManager;
import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.report.CrashReporter;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.login.UmengLoginHelper;
import com.dallevex.soundzone.util.cache.CacheFlags;
import com.dallevex.soundzone.util.blockcanary.BlockCanaryInstaller;
import com.dallevex.soundzone.util.leak.LeakMonitor;
import com.dallevex.soundzone.util.crash.CrashHandler;

import io.reactivex.plugins.RxJavaPlugins;

public class AppInitializer {

    public static void init(Application application) {
        if (AppUtils.isMainProcess(application)) {

            initForMainProcess(application);
        }

        // Runs in every process and after the main-process steps, so the tracker is set up even in
        // secondary processes.
        initReport(application);

    }

    private static void initForMainProcess(Application application) {
        initUmengLogin();

        CrashReporter.init(application, 0L, BaseApp.application.
                getString(R.string.channelname), BaseValue.snapshot);

        initBlockCanary(application);
        initLeakMonitor(application);

        CrashHandler.install();

        initLoadingView();

        initRxErrorHandler();


    }

    private static void initReport(Application application) {
        // The same StatTracker instance is fetched twice; init has to come before setDebugEnabled
        // as written.
        StatTracker.getInstance(application).init(BaseApp.application.
                getString(R.string.channelname), BaseApp.application.
                getString(R.string.mta_appkey));
        StatTracker.getInstance(application).setDebugEnabled(BaseValue.isDebuggable());



    }

    private static void initLeakMonitor(Application application) {
        // The leak monitor is installed only when the cached leak flag is on;
        // BasePresenterFragment checks the same flag before watching fragments.
        if (CacheFlags.isLeakEnabled()) {
            LeakMonitor.install(application);
        }
    }

    private static void initRxErrorHandler() {
        // Without a handler, RxJava passes errors it cannot deliver to the thread's uncaught
        // exception handler; this one only logs them.
        RxJavaPlugins.setErrorHandler(new UndeliverableExceptionHandler());
    }

    private static void initBlockCanary(@NonNull Context context) {
        if (AppUtils.isMainProcess(context) && CacheFlags.isBlockEnabled()) {
            BlockCanaryInstaller.install(context);
        }
    }

    private static void initReserved() {


    }

    private static void initLoadingView() {
        // Registers the error, loading and scroll-error views and names LoadingCallback as the
        // default; commit applies the built setup.
        SwitchViewManager.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ScrollErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    private static void initUmengLogin() {
        UmengLoginHelper.init();
    }
}
