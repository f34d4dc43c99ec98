/*
 * Stand-in for the native long-link (TAF) engine behind ITafMgr (TafMgrImpl, not in this tree).
 * No socket: its session answers each request by posting to the registered handlers the message
 * ITafMgr's callers wait for - 300 (connected, host-info JSON) for wsCreateV2, 100 (the request
 * packet back, as the response) for sendMsgInfo, and 2000 (send acknowledgement, the seq) for the rest.
 */
package com.dallevex.tafmgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dallevex.jce.wup.UniPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TafMgrImpl {
    public static final int MSG_RESPONSE = 100;
    public static final int MSG_CONNECTED = 300;
    public static final int MSG_SEND_ACK = 2000;

    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private final TSession mSession = new TSession();
    private volatile boolean mInited;
    private volatile boolean mConnect;
    private boolean mOpenSsl;
    private boolean mCompress;
    private byte[] mGuid;
    private byte[] mUa;
    /** Access point; this machine unless apInfo names another. */
    private String mHost = "127.0.0.1";

    public void addMsgHandler(Handler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeMsgHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    public void setLogPath(byte[] logPath) {
    }

    public void setVersion(byte[] version) {
    }

    public void init(Context context, int appId, int sourceType, long uid, byte[] guid, byte[] imsi, byte[] ua) {
        mGuid = guid;
        mUa = ua;
        mInited = true;
    }

    public void deInit() {
        mInited = false;
        mConnect = false;
    }

    public boolean isInited() {
        return mInited;
    }

    public TSession getTSession() {
        return mSession;
    }

    public void logLevel(int level) {
    }

    public void setOpenSsl(boolean openSsl) {
        mOpenSsl = openSsl;
    }

    public void setCompress(boolean compress) {
        mCompress = compress;
    }

    public void setConnect(boolean connect) {
        mConnect = connect;
    }

    public boolean isOpenSsl() {
        return mOpenSsl;
    }

    public boolean isCompress() {
        return mCompress;
    }

    public boolean isConnect() {
        return mConnect;
    }

    public String getHostInfo() {
        return "{\"host\":\"" + mHost + "\"}";
    }

    public byte[] getHuYaUA() {
        return mUa;
    }

    public byte[] getGuid() {
        return mGuid;
    }

    /** Developer mode names the access point here: (0, port, host). */
    public void apInfo(int appId, int status, byte[] extras) {
        if (extras != null && extras.length > 0) {
            mHost = new String(extras);
        }
    }

    public void debugInfo(int debugLevel) {
    }

    private void post(int what, Object obj) {
        for (Handler handler : mHandlers) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    public class TSession {
        public void handleInvoke(TafInvoke.TafInvokeEvent invoke) {
            if ("wsCreateV2".equals(invoke.name)) {
                mConnect = true;
                post(MSG_CONNECTED, getHostInfo().getBytes());
                return;
            }
            post(MSG_SEND_ACK, String.valueOf(invoke.seqNum).getBytes());
            if ("sendMsgInfo".equals(invoke.name)) {
                UniPacket packet = new UniPacket();
                packet.decode((byte[]) invoke.args[1]);
                post(MSG_RESPONSE, packet.encode());
            }
        }
    }
}
