/*
 * Supplies extra data to the crash reporter when it starts handling a crash: a map with the app
 * version code and the debug flag, plus the UTF-8 bytes of a fixed string. CrashReporter.init
 * creates it with the application and debug flag and registers it on the upload strategy.
 */
package com.dallevex.keke.report;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

final class CrashCallback extends CrashReport.CrashHandleCallback {


    final Application application;
    final boolean debuggable;

    CrashCallback(Application application, boolean debuggable) {
        this.application = application;
        this.debuggable = debuggable;
    }

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                  String errorMessage, String errorStack) {
        Map<String, String> userDatas = new LinkedHashMap<String, String>();
        // Stored as text, so the version code becomes for example "74", or "0" if the package
        // lookup failed.
        userDatas.put("app_version_code", "" + CrashReporter.getVersionCode(application));
        userDatas.put("app_isdebug", "" + debuggable);
        return userDatas;
    }

    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                   String errorMessage, String errorStack) {
        try {
            return "Extra data.".getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

}
