/*
 * Stand-in for the native long-link (TAF) engine behind ITafMgr (TafMgrImpl, not in this tree).
 * Its access point is the one apInfo names (developer mode: port and host of the sign-in service,
 * here the stand-in signinserver.SignInServer); there is none before. On one worker thread,
 * wsCreateV2 posts 300 (connected, host-info JSON) once a socket reaches the access point, and
 * sendMsgInfo delivers the request packet to it over HTTPS and posts the answer as 100; a failed
 * delivery posts 301 (link broken). Every other request gets 2000 (send acknowledgement, the seq).
 * Each delivery names this engine's connection (?conn=); while connected, about once a second the
 * link thread collects the pushes queued for it (/push?conn=, uri then body) and posts each as 102.
 */
package com.dallevex.tafmgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sydarel.util.HuyaWupUrlUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TafMgrImpl {
    public static final int MSG_RESPONSE = 100;
    public static final int MSG_PUSH = 102;
    public static final int MSG_CONNECTED = 300;
    public static final int MSG_BROKEN = 301;
    public static final int MSG_SEND_ACK = 2000;

    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private final TSession mSession = new TSession();
    private volatile boolean mInited;
    private volatile boolean mConnect;
    private boolean mOpenSsl;
    private boolean mCompress;
    private byte[] mGuid;
    private byte[] mUa;
    /** Access point named by apInfo; none before. */
    private volatile String mHost;
    private volatile int mPort;
    private final String mConn = UUID.randomUUID().toString();
    private final ScheduledExecutorService mLink = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "taf-link");
        t.setDaemon(true);
        return t;
    });

    {
        mLink.scheduleWithFixedDelay(this::collectPushes, 1, 1, TimeUnit.SECONDS);
    }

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
            mPort = status;
        }
    }

    public void debugInfo(int debugLevel) {
    }

    private void post(int what, Object obj) {
        for (Handler handler : mHandlers) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    private void collectPushes() {
        byte[] push;
        while (mConnect && (push = HuyaWupUrlUtil.post(url("/push"), null)) != null && push.length > 0) {
            post(MSG_PUSH, push);
        }
    }

    private String url(String path) {
        return "https://" + mHost + ":" + mPort + path + "?conn=" + mConn;
    }

    public class TSession {
        public void handleInvoke(TafInvoke.TafInvokeEvent invoke) {
            if ("wsCreateV2".equals(invoke.name)) {
                mLink.execute(() -> {
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(mHost, mPort), 2000);
                        mConnect = true;
                        post(MSG_CONNECTED, getHostInfo().getBytes());
                    } catch (Exception e) {
                        Log.w("TafMgrImpl", "no access point at " + mHost + ":" + mPort);
                    }
                });
                return;
            }
            post(MSG_SEND_ACK, String.valueOf(invoke.seqNum).getBytes());
            if ("sendMsgInfo".equals(invoke.name)) {
                final byte[] request = (byte[]) invoke.args[1];
                mLink.execute(() -> {
                    byte[] answer = mConnect ? HuyaWupUrlUtil.post(url("/"), request) : null;
                    if (answer != null) {
                        post(MSG_RESPONSE, answer);
                    } else {
                        mConnect = false;
                        post(MSG_BROKEN, null);
                    }
                });
            }
        }
    }
}
