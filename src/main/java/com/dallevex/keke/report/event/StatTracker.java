package com.dallevex.keke.report.event;

import android.app.Activity;
import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;

import java.util.Properties;

/**
 * <pre>
 *     desc   : 腾讯 MTA 统计上报工具类。
 * </pre>
 */
public class StatTracker {

    /**
     * volatile makes the double-checked creation publish a fully built instance.
     */
    private static volatile StatTracker instance = null;

    private Context context = null;

    private StatSpecifyReportedInfo statInfo = new StatSpecifyReportedInfo();

    private StatTracker(Context context) {
        // Keeps only the application context, so passing an Activity does not retain it.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取统计上报管理的实例。
     *
     * @param context 上下文
     * @return 实例
     */
    public static StatTracker getInstance(Context context) {
        // The first caller's context is kept; context arguments in later calls are ignored.
        if (instance == null) {
            synchronized (StatTracker.class) {
                if (instance == null) {
                    instance = new StatTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 MTA 统计上报
     *
     * @param channel 渠道号
     * @param appKey  注册到 MTA 平台的 appKey
     */
    public void init(String channel, String appKey) {
        statInfo.setAppKey(appKey);
        statInfo.setInstallChannel(channel);

        StatConfig.setEnableConcurrentProcess(true);
        StatConfig.setAutoExceptionCaught(false);

        // The statInfo passed by every later call carries the app key and channel set here, so
        // init should come first.
        StatService.setContext(this.context);
        // 配置统计上报策略
        configureStrategy();
    }

    /**
     * 统计页面进入时间
     */
    public void onResume(Activity activity) {
        // 配置统计上报策略
        configureStrategy();
        StatServiceImpl.onResume(activity, statInfo);
    }

    /**
     * 统计页面离开时间
     */
    public void onPause(Activity activity) {
        // 配置统计上报策略
        configureStrategy();
        StatServiceImpl.onPause(activity, statInfo);

    }

    /**
     * 活动事件统计
     *
     * @param eventId 事件ID，参考 {@link ReportEvents}
     */
    public void onEvent(String eventId) {
        // Every reporting method reapplies the strategy first, so 30-minute batching is in force
        // whichever call runs first.
        configureStrategy();
        // Sends no parameters; use trackEvent for keyed values.
        StatServiceImpl.trackCustomKVEvent(this.context, eventId, null, statInfo);
    }

    /**
     * 活动事件统计
     *
     * @param eventId 事件ID，参考 {@link ReportEvents}
     * @param params  事件参数
     */
    public void trackEvent(String eventId, Properties params) {
        configureStrategy();
        StatServiceImpl.trackCustomKVEvent(this.context, eventId, params, statInfo);
    }

    /**
     * 设置是否打开调试输出
     *
     * @param isEnable 是否打开调试输出
     */
    public void setDebugEnabled(boolean isEnable) {
        StatConfig.setDebugEnable(isEnable);
    }

    /**
     * 设置数据上报策略
     */
    private void configureStrategy() {
        // 设置上报策略为按照一定时间间隔批量上报
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        // StatConfig settings are global and apply to all callers of the statistics service.
        StatConfig.setSendPeriodMinutes(30);
        // 打开智能上报
        StatConfig.setEnableSmartReporting(true);
    }

    public void setUserId(String id) {
        // 配置统计上报策略
        configureStrategy();
        // 设置自定义QQ号
        StatConfig.setCustomUserId(context, id);
        // 上报 QQ 号到MTA平台
        StatServiceImpl.reportQQ(context, id, statInfo);
    }

    /**
     * 持续事件统计
     *
     * @param eventId    事件ID
     * @param params     事件参数
     * @param durationMs 事件持续时长
     */
    public void trackTimedEvent(String eventId, Properties params, int durationMs) {
        // 配置统计上报策略
        configureStrategy();
        // durationMs is reported as given; nothing is timed here.
        StatServiceImpl.trackCustomKVTimeIntervalEvent(context, eventId, params, durationMs, statInfo);
    }

    /**
     * 页面访问监控。用于记录某些不属于Activity生命周期内的“页面”。
     *
     * @param page 页面名称
     */
    public void beginPage(String page) {
        configureStrategy();
        StatServiceImpl.trackBeginPage(context, page, statInfo);
    }

    /**
     * 页面访问监控。用于记录某些不属于Activity生命周期内的“页面”。
     *
     * @param page 页面名称
     */
    public void endPage(String page) {
        configureStrategy();
        StatServiceImpl.trackEndPage(context, page, statInfo);
    }

}
