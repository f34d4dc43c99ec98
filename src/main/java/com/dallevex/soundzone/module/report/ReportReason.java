/*
 * Model of one report reason: display text plus a selected flag that starts false;
 * getDefaultReasons supplies the reason set the report screen uses.
 */
package com.dallevex.soundzone.module.report;

import java.util.ArrayList;
import java.util.List;

public class ReportReason {
    /**
     * 上报原因文本
     */
    private String text;

    private boolean selected;

    public ReportReason(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Builds a new list on each call holding four unselected reasons, so toggling one list never
     * affects another.
     */
    public static List<ReportReason> getDefaultReasons() {
        List<ReportReason> reasons = new ArrayList<>();
        reasons.add(new ReportReason("违规反动"));
        reasons.add(new ReportReason("色情暴力"));
        reasons.add(new ReportReason("人身攻击"));
        reasons.add(new ReportReason("广告信息"));
        return reasons;
    }
}
