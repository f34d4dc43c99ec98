// Stand-in for Tencent MTA's StatSpecifyReportedInfo (com.tencent.stat): the app key and install
// channel sent with each report.
package com.tencent.stat;

public class StatSpecifyReportedInfo {
    private String appKey;
    private String installChannel;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }
}
