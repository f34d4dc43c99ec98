/*
 * Builds request parameter maps for list, search, collect and report calls. Each method except
 * getReportParam starts from getBaseMap, a fresh empty HashMap, so callers own the result and may
 * add keys. Album and category lists fix size at DEFAULT_PAGE_SIZE, collect lists take size from
 * the caller, and search sends no size.
 */
package com.dallevex.soundzone.bean;

import android.text.TextUtils;

import com.dallevex.keke.common.utils.BeanMapUtils;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.module.report.ReportInfo;

import java.util.HashMap;
import java.util.Map;

public class ParamsFactory {

    public static Map<String, Object> getBaseMap() {
        // A new map on every call, so two requests never share or overwrite each other's
        // parameters.
        return new HashMap<>();
    }

    public static Map<String, Object> getCollectParam(int page, int size) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("page", page);
        params.put("size", size);
        return params;
    }

    public static Map<String, Object> getSoundListParam(long albumId, int page) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("albumId", albumId);
        params.put("page", page);
        params.put("size", Constants.DEFAULT_PAGE_SIZE);
        return params;
    }

    public static Map<String, Object> getReportParam(ReportInfo info) {
        // Unlike the others, this method does not start from getBaseMap; its keys come from
        // BeanMapUtils converting the ReportInfo.
        return BeanMapUtils.toMap(info);
    }

    public static Map<String, Object> getCategoryParam(long tagId, int page) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("tagId", tagId);
        params.put("page", page);
        params.put("size", Constants.DEFAULT_PAGE_SIZE);
        return params;
    }

    public static Map<String, Object> getCollectActionParam(int action, String voiceIds) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("action", action);
        params.put("voiceIds", voiceIds);
        return params;
    }


    public static Map<String, Object> getVoiceReportParam(long voiceId, String action) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("voiceId", voiceId);
        // Example: null or "" becomes "play", while "share" is sent unchanged.
        action = TextUtils.isEmpty(action) ? "play" : action;
        params.put("action", action);
        return params;
    }

    public static Map<String, Object> getSearchParam(String word,int page) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("word", word);
        params.put("page", page);
        return params;
    }

    public static Map<String, Object> getAlbumReportParam(long albumId) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("albumId", albumId);
        // The action is fixed to "share" for every album report built here.
        params.put("action", "share");
        return params;
    }

    public static Map<String, Object> albumUnLock(long albumId) {
        Map<String, Object> params = ParamsFactory.getBaseMap();
        params.put("albumId", albumId);
        return params;
    }

}
