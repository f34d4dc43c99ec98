package com.dallevex.tafmgr;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests to the long-link engine. Each factory builds one TafInvokeEvent, named after the request
 * and carrying its arguments, with a fresh sequence number; ITafMgr hands it to the session of
 * TafMgrImpl and returns that number.
 */
public class TafInvoke {

    private static final AtomicInteger sSeqNum = new AtomicInteger(0);

    /**
     * Next sequence number, always above 0 (0 means "nothing queued" to ITafMgr's callers).
     */
    public static int getSeqNum() {
        return sSeqNum.updateAndGet(seq -> seq == Integer.MAX_VALUE ? 1 : seq + 1);
    }

    public static class TafInvokeEvent {
        public final String name;
        public final Object[] args;
        public final int seqNum;

        TafInvokeEvent(String name, Object... args) {
            this.name = name;
            this.args = args;
            this.seqNum = getSeqNum();
        }
    }

    /**
     * A server push: the 8-byte big-endian uri followed by the message body.
     */
    public static class TIEPushMessage {
        public long uri;
        public byte[] sMsg = new byte[0];

        public void unmarshall(byte[] data) {
            if (data == null || data.length < 8) {
                uri = 0;
                sMsg = new byte[0];
                return;
            }
            ByteBuffer buf = ByteBuffer.wrap(data);
            uri = buf.getLong();
            sMsg = new byte[buf.remaining()];
            buf.get(sMsg);
        }
    }

    public static TafInvokeEvent imsiInfo(long uid) {
        return new TafInvokeEvent("imsiInfo", uid);
    }

    public static TafInvokeEvent launchTimeout(int timeout) {
        return new TafInvokeEvent("launchTimeout", timeout);
    }

    public static TafInvokeEvent wsCreateV2() {
        return new TafInvokeEvent("wsCreateV2");
    }

    public static TafInvokeEvent wsRegisterV2(long uid, int sourceType, byte[] key, byte[] signature) {
        return new TafInvokeEvent("wsRegisterV2", uid, sourceType, key, signature);
    }

    public static TafInvokeEvent wsClose() {
        return new TafInvokeEvent("wsClose");
    }

    public static TafInvokeEvent networkChange(byte[] state, byte[] ip) {
        return new TafInvokeEvent("networkChange", state, ip);
    }

    public static TafInvokeEvent activeStatus(int status) {
        return new TafInvokeEvent("activeStatus", status);
    }

    public static TafInvokeEvent testSwitchStatus(int status) {
        return new TafInvokeEvent("testSwitchStatus", status);
    }

    public static TafInvokeEvent userInfo(long uid, byte[] account, byte[] token) {
        return new TafInvokeEvent("userInfo", uid, account, token);
    }

    public static TafInvokeEvent channelInfo(long sid, long subsid, long fsid) {
        return new TafInvokeEvent("channelInfo", sid, subsid, fsid);
    }

    public static TafInvokeEvent streamInfo(int streamLevel, int height, int rate, int width, int videoLevel) {
        return new TafInvokeEvent("streamInfo", streamLevel, height, rate, width, videoLevel);
    }

    public static TafInvokeEvent registerChannel(long sid, long subsid) {
        return new TafInvokeEvent("registerChannel", sid, subsid);
    }

    public static TafInvokeEvent deRegisterChannel() {
        return new TafInvokeEvent("deRegisterChannel");
    }

    /**
     * A request packet to send; uri 0 lets the engine route it by the packet's own servant.
     */
    public static TafInvokeEvent sendMsgInfo(int uri, byte[] data) {
        return new TafInvokeEvent("sendMsgInfo", uri, data);
    }

    public static TafInvokeEvent testReportMetric() {
        return new TafInvokeEvent("testReportMetric");
    }

    public static TafInvokeEvent testStaticsReport() {
        return new TafInvokeEvent("testStaticsReport");
    }

    public static TafInvokeEvent staticsReport(int type, byte[] body) {
        return new TafInvokeEvent("staticsReport", type, body);
    }

    public static TafInvokeEvent testMetricData() {
        return new TafInvokeEvent("testMetricData");
    }

    public static TafInvokeEvent metricData(int metricType, byte[] channelInfo) {
        return new TafInvokeEvent("metricData", metricType, channelInfo);
    }

    public static TafInvokeEvent vpPreciseInfo(long uid, int clientType, int vpLevel, int mode, int offset, int pageSize) {
        return new TafInvokeEvent("vpPreciseInfo", uid, clientType, vpLevel, mode, offset, pageSize);
    }

    public static TafInvokeEvent vpFuzzyInfo(long uid, int clientType, int vpLevel, int mode) {
        return new TafInvokeEvent("vpFuzzyInfo", uid, clientType, vpLevel, mode);
    }

    public static TafInvokeEvent vpPresenterInfo(int clientType, int supportUA, int limit, ArrayList<String> presenterIds) {
        return new TafInvokeEvent("vpPresenterInfo", clientType, supportUA, limit, presenterIds);
    }

    public static TafInvokeEvent vpAudienceInfo(int clientType, int supportUA, int limit, int level,
                                                ArrayList<String> presenterIds, ArrayList<String> extraInfo) {
        return new TafInvokeEvent("vpAudienceInfo", clientType, supportUA, limit, level, presenterIds, extraInfo);
    }

    public static TafInvokeEvent vpCdnInfo(ArrayList<String> stream) {
        return new TafInvokeEvent("vpCdnInfo", stream);
    }

    public static TafInvokeEvent cdnSliceInfo(String streamName) {
        return new TafInvokeEvent("cdnSliceInfo", streamName);
    }

    public static TafInvokeEvent cancelVpReq(int seqType) {
        return new TafInvokeEvent("cancelVpReq", seqType);
    }

    public static TafInvokeEvent vpLoginInfo(int clientType, byte[] data) {
        return new TafInvokeEvent("vpLoginInfo", clientType, data);
    }

    public static TafInvokeEvent vpLoginInfoV2(int clientType, byte[] data, int flag, byte[] extInfo, Map<Integer, Integer> option) {
        return new TafInvokeEvent("vpLoginInfoV2", clientType, data, flag, extInfo, option);
    }
}
