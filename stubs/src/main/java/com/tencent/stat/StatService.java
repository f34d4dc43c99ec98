// Stand-in for Tencent MTA's StatService (com.tencent.stat): keeps the application context.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    static Context context;

    public static void setContext(Context context) {
        StatService.context = context == null ? null : context.getApplicationContext();
    }
}
