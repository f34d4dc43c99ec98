/*
 * Keeps a single long-lived TAF link for the process. init() gathers device fields, registers a
 * handler that runs on a dedicated background thread, and opens the link. Incoming messages are
 * routed by msg.what: responses go to mCallBack, push messages go to HuyaAuth as Base64, a connect
 * event records the host and asks mTrustInfoCallBack to register, and a broken link triggers a
 * reconnect. init() reads setTcpLogPath and setTcpAppId once, so those setters only matter if they
 * are called before it. HuyaAuth's TCP flag is set true on connect and false on reconnect.
 */
package com.sydarel;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.dallevex.tafmgr.ITafMgr;
import com.dallevex.tafmgr.TafInvoke;
import com.sydarel.bean.hostsData;
import com.sydarel.util.HuyaCfg;

public class HuyaAuthTcpNet {

    ///////////////////////////////////////
    //单例
    private static HuyaAuthTcpNet mInstance = null;

    /**
     * The instance is created lazily, and the method is synchronized so that concurrent first
     * calls cannot build two instances.
     */
    public static synchronized HuyaAuthTcpNet getInstance() {
        if (mInstance == null) {
            mInstance = new HuyaAuthTcpNet();
        }
        return mInstance;
    }

    ////////////////////////////////////////////
    // 消息回调
    public interface TcpCallBack{
        void TcpCallBackResponse( byte[] data);
    }
    TcpCallBack mCallBack = null;
    ////////////////////////////////////////////
    // 注册公钥回调
    public interface TcpRegTrustInfoCallBack {
        void regTrustInfo();
    }
    TcpRegTrustInfoCallBack mTrustInfoCallBack = null;
    ////////////////////////////////////////////
    //tcp参数
    Context mContext;
    public static String tcpTag = "hyudb";
    /**
     * The static block starts this thread during class initialisation, before any constructor
     * runs, so mTafMsgHandler can always take its Looper.
     */
    private static final HandlerThread sTafMsgHandlerThread;
    int appId = 0;
    String appTcpId = "hyudb";
    ////////////////////////////////////////////////
    // 测试网络延时
    long timeStart = 0;
    // tcp log path
    String _logPath = "";
    public void setTcpLogPath( String logPath)
    {
        _logPath = logPath;
    }
    public void setTcpAppId( int tcpAppId)
    {
        appId = tcpAppId;
    }

    // 实例化TAF
    public void init(Context context) {
        mContext = context;
        String imei = HuyaCfg.getImei(mContext);
        if (imei == null) {
            imei = "0";
        }
        String version = HuyaCfg.getVersionCode(mContext);
        if (version == null) {
            version = "0";
        }
        String channelId = HuyaCfg.getChannel(mContext);
        if (channelId == null) {
            channelId = "0";
        }
        String channelInfo = String.format("%s&%s&%s", tcpTag, version, channelId);
        String logPath = HuyaCfg.getLogPath(mContext);
        // A non-empty path from setTcpLogPath replaces the HuyaCfg path, while a null or empty one
        // keeps it.
        if( _logPath != null){
            if( _logPath.length() > 0)
                logPath = _logPath;
        }
        /// test
        if( HuyaAuth.getInstance().isDeveloper())
        {
            // In developer mode the development host and port 8084 are set before init() is
            // called.
            ITafMgr.instance().apInfo(0, 8084, HuyaCfg.DEV_HOST.getBytes());
        }
        ITafMgr.instance().init(mContext, 2,  appId, 102L, imei.getBytes(), version.getBytes(),
                channelInfo.getBytes(),logPath.getBytes());
        // 添加监听到管理器
        ITafMgr.instance().addMsgHandler(mTafMsgHandler);
        ITafMgr.instance().wsCreateV2();
        // If the link reports as up once wsCreateV2 returns, the host and TCP flag are set here,
        // as ready() does but without calling mTrustInfoCallBack.
        if (ITafMgr.instance().getWsLinkedFlag() == true) {
            String hostInfo = ITafMgr.instance().getHostInfo();
            setHost(hostInfo);
            HuyaAuth.getInstance().setIsTcp( true);
        }
    }

    /////////////////////////////////////////////
    //tcp sendMsg
    public void sendNet( int request, byte[] buffer) {
        Log.e("udbauth", "tcp sendmsg, request is "+ request);
        // The message is sent without a sequence number, so replies are not matched to requests
        // here and request is only logged.
        ITafMgr.instance().sendMsgWithNoSeq(buffer);
        sendTime();
    }
    public void sendTime() {
        timeStart = System.currentTimeMillis();
    }
    /**
     * This measures from the latest sendTime only, so with overlapping sends the elapsed time
     * belongs to the most recent request.
     */
    public void receiveTime() {
        long timeNow = System.currentTimeMillis();
        Log.e("udbauth", "tcp coset time is " + (timeNow - timeStart));
    }

    // 启动消息线程，作用：接收消息 并发送处理
    static {
        sTafMsgHandlerThread = new HandlerThread("HuyaUdbTafMsgHandlerThread");
        sTafMsgHandlerThread.start();
    }

    // 消息处理线程
    final private Handler mTafMsgHandler = new Handler(sTafMsgHandlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This runs on sTafMsgHandlerThread, so every callback below fires off the main
            // thread. Codes not listed are ignored.
            switch (msg.what) {
                // 协议调用类
                case 100: {
                    byte[] dataResponse = (byte[])msg.obj;
                    dealWupMsgRsp( dataResponse);
                    receiveTime();
                }
                break;
                //push msg, falls through to the next case
                case 102:{
                    byte[] res = (byte[])msg.obj;
                    TafInvoke.TIEPushMessage argument = new TafInvoke.TIEPushMessage();
                    argument.unmarshall( res);
                    pushMessage(argument.uri, argument.sMsg);
                }
                // 发送消息的回复
                case 2000:{
                    byte[] dataResponse = (byte[])msg.obj;
                    new String(dataResponse);
                }
                break;
                // 接受公钥返回，要求发送注册公钥
                case 300:
                {
                    Log.e("udbauth", "tcp connect success");
                    byte[] data = (byte[])msg.obj;
                    String hostinfo = "";
                    if( data != null)
                        hostinfo = new String( data);
                    // A null payload is passed on as an empty string.
                    ready(hostinfo);
                }
                break;
                case 301: {
                    Log.e("udbauth", "tcp broken");
                    // The flag stays false until a later 300 event reaches ready().
                    reConnect();
                }
                break;
            }
        }
    };
    // 初始化success
    final void ready( final String hostinfo)
    {
        setHost(hostinfo);
        HuyaAuth.getInstance().setIsTcp(true);
        if( mTrustInfoCallBack != null)
            mTrustInfoCallBack.regTrustInfo();
    }
    private void setHost(final String hostinfo)
    {
        // A null string, or JSON that does not parse into hostsData, leaves HuyaAuth's host
        // unchanged.
        if( hostinfo != null)
        {
            hostsData data = (hostsData)HuyaAuthCallBack.parseJson(hostinfo, hostsData.class);
            if( data != null)
                HuyaAuth.getInstance().setHost(data.host);
        }
    }
    // 再次连接
    protected void reConnect() {
        HuyaAuth.getInstance().setIsTcp(false);
        ITafMgr.instance().wsCreateV2();
    }

    // 发送注册公钥请求
    public void regInfo( long uid, int uproxyId, String pubKey)
    {
        // pubKey and appTcpId are converted with the platform default charset.
        ITafMgr.instance().wsRegisterV2( uid, uproxyId, pubKey.getBytes(), appTcpId.getBytes());
    }

    // 接收push消息
    final void pushMessage( long uri, byte[] msg)
    {
        // Only these two uri values are forwarded, and every other push message is dropped.
        if (uri == 10220052L || uri == 10220053L)
        {
            // The binary payload is turned into a String for HuyaAuth. Base64.DEFAULT inserts line
            // breaks into long output.
            String dataString = Base64.encodeToString(msg, Base64.DEFAULT);
            HuyaAuth.getInstance().pushMessage(uri, dataString);
        }
    }

    // 协议回调
    final void dealWupMsgRsp( byte[] res)
    {
        Log.e("udbauth", "tcp receive response");
        // If no callback is set, the response is only logged.
        if( mCallBack != null)
        {
            mCallBack.TcpCallBackResponse( res);
        }
    }
}
