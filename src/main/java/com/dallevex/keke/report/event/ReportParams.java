/*
 * Builds the Properties objects that go with tracked events, each holding one or a few string
 * values under fixed keys. Every method creates a new Properties, turns numbers into text by
 * string concatenation, and returns it for StatTracker.trackEvent or trackTimedEvent.
 * typeDeviceParams starts from typeParams and adds two more keys.
 */
package com.dallevex.keke.report.event;

import java.util.Properties;

public class ReportParams {

    /**
     * Key names used by the single-value builders; the combined vid_appid and vpid_lock keys are
     * written inline instead.
     */
    private static final String VID_KEY = "vid";
    private static final String VPID_KEY = "vpid";
    private static final String TABID_KEY = "tabid";
    private static final String TYPE_KEY = "type";
    private static final String SOURCE_KEY = "source";
    private static final String STATUS_KEY = "status";
    private static final String MODEL_KEY = "model";
    private static final String MANUFACTURER_KEY = "manufacturer";

    /**
     * vid参数， 上报时附带vid
     */
    public static Properties vidParams(long vid) {
        Properties properties = new Properties();
        // Concatenating with "" turns a vid of 42 into the string "42".
        properties.put(VID_KEY, "" + vid);
        return properties;
    }

    /**
     * vid和appid参数，vid_appid
     */
    public static Properties vidAppIdParams(long vid, int appId) {
        Properties properties = new Properties();
        // Values are joined with "_", e.g. vid 12 and appId 3 give "12_3".
        properties.put("vid_appid", vid + "_" + appId);
        return properties;
    }

    /**
     * 语音包上锁、解锁：vpid_lock
     */
    public static Properties vpidLockParams(long vpid, int lock) {
        Properties properties = new Properties();
        // Joins the pack id and lock value with "_", so vpid 8 with lock 1 gives "8_1".
        properties.put("vpid_lock", vpid + "_" + lock);
        return properties;
    }

    /**
     * vpid参数
     */
    public static Properties vpidParams(long vpid) {
        Properties properties = new Properties();
        properties.put(VPID_KEY, "" + vpid);
        return properties;
    }

    /**
     * tabid参数
     */
    public static Properties tabIdParams(long tabId) {
        Properties properties = new Properties();
        properties.put(TABID_KEY, "" + tabId);
        return properties;
    }

    /**
     * type参数, e.g. the entry that opened the guide page (enter_explain)
     */
    public static Properties typeParams(int type) {
        Properties properties = new Properties();
        properties.put(TYPE_KEY, "" + type);
        return properties;
    }

    /**
     * source参数, the screen a voice pack was opened from (enter_voicepack)
     */
    public static Properties sourceParams(int source) {
        Properties properties = new Properties();
        properties.put(SOURCE_KEY, "" + source);
        return properties;
    }

    /**
     * status参数, e.g. a switch turned on (1) or off (0)
     */
    public static Properties statusParams(int status) {
        Properties properties = new Properties();
        properties.put(STATUS_KEY, "" + status);
        return properties;
    }

    /**
     * type参数 with the phone's model and manufacturer
     */
    public static Properties typeDeviceParams(int type, String model, String manufacturer) {
        // The result holds three keys: type, model and manufacturer.
        Properties properties = typeParams(type);
        // Concatenating with "" means Properties never receives a null value; a null model is
        // stored as the text "null".
        properties.put(MODEL_KEY, "" + model);
        properties.put(MANUFACTURER_KEY, "" + manufacturer);
        return properties;
    }
}
