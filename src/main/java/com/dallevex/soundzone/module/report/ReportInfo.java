package com.dallevex.soundzone.module.report;

import java.io.Serializable;

/**
 * What a report is about and why. Its field names are the request parameters of the report call
 * (ParamsFactory.getReportParam maps the fields): objId, objType (ReportConstants), voiceId (0 when
 * the whole object is reported) and text (the chosen reasons plus the typed text).
 */
public class ReportInfo implements Serializable {
    private long objId;
    private int objType;
    private long voiceId;
    private String text;

    public ReportInfo(long objId, int objType, long voiceId) {
        this.objId = objId;
        this.objType = objType;
        this.voiceId = voiceId;
    }

    public int getObjType() {
        return objType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
