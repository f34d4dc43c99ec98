// Stand-in for Tencent MTA's StatReportStrategy (com.tencent.stat): when reports are sent.
package com.tencent.stat;

public enum StatReportStrategy {
    /** Batched every StatConfig send period. */
    PERIOD
}
