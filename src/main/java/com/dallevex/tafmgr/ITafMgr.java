package com.dallevex.tafmgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dallevex.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Facade over one TafMgrImpl. Each request method checks isInited(), builds a TafInvokeEvent,
 * hands it to the session through handleInvoke() and returns the event's seqNum. If not inited, it
 * logs an error and returns 0, so 0 always means nothing was queued. The setters logLevel,
 * wsOpenSsl, wsCompress, apInfo and debugInfo skip this check.
 */
public class ITafMgr {
	/**
	 * 日志打印tag
	 */
	public final static String TAG = "ITafMgr";
	
	/**
	 * Returned by version(), logged at init and passed to TafMgrImpl as bytes.
	 */
	public final static String HYTAFMGR_TIME_VTAG = "1.3.2009";
	
	/**
	 * TafMgr单例对象
	 */	
	private static ITafMgr mInstance = null;
	/**
	 * Created once in the constructor and never replaced, so every call through this ITafMgr
	 * reaches the same TafMgrImpl.
	 */
	private TafMgrImpl mTafMgrImpl = null;
	
	/**
	 * 构造函数
	 */
	private ITafMgr() {
		mTafMgrImpl = new TafMgrImpl();
	}
	
	/**
	 * 单例接口
	 * @return TafMgr单例对象
	 */
	public static synchronized ITafMgr instance() {
		// Lazy creation on first use, synchronized so that every caller gets the same instance.
		if (mInstance == null) {
			mInstance = new ITafMgr();
		}
		return mInstance;
	}
	
	/**
	 * 释放单例对象
	 */
	public static void release() {
		// Only drops the static reference and does not call deInit(), so call deInit() first if
		// resources must be freed. The next instance() builds a new ITafMgr with a new TafMgrImpl
		// that is not inited.
		mInstance = null;
	} 
	
	
	
	/* public interface */
	
	/**
	 * 添加用于接收服务端推送数据的handler
	 * @param handler 接收服务端推送的handler
	 */
	public void addMsgHandler(Handler handler) {
		mTafMgrImpl.addMsgHandler(handler);
	}
	
	/**
	 * 删除接收服务端推送数据的handler
	 * @param handler	接收服务端推送的handler
	 */
	public void removeMsgHandler(Handler handler) {
		mTafMgrImpl.removeMsgHandler(handler);
	}
	
	/**
	 * 返回seq序列号
	 * @return	int型的seq编号
	 */
	public int getSeqNum() {
		// getSeqNum() returns an int. The long-returning methods widen it.
		return TafInvoke.getSeqNum();
	}
	
	
	/**
	 * 用户登陆时初始化TafMgr
	 * @param context			上下文
	 * @param appId				app标识
	 * @param sourceType		登陆渠道
	 * @param uid				用户id
	 * @param guid				用户guid
	 * @param imsi				用户imsi
	 * @param ua				ua
	 * @param logPath			tafmgr日志路径
	 */
	public void init(Context context,
					int appId, 
					int sourceType, 
					long uid, 
					byte[] guid, 
					byte[] imsi, 
					byte[] ua, 
					byte[] logPath) { 
		// Order matters: the log path and version bytes are handed over before init(), so they are
		// already set when the base parameters are applied.
		Log.i(TAG, "tafMgrImpl currrent version:" + version());
		// 设置日志路径
		mTafMgrImpl.setLogPath(logPath);		
		// 初始化版本号
		mTafMgrImpl.setVersion(version().getBytes());	
		// 初始化tafMgr基础参数
		mTafMgrImpl.init(context, appId, sourceType, uid, guid, imsi, ua);
	}
	
	/**
	 * 释放tafMgr资源
	 */
	public void deInit() {
		mTafMgrImpl.deInit();
	}
	
	/**
	 * 版本号
	 * @return 返回版本号
	 */
	public String version() {
		return HYTAFMGR_TIME_VTAG;
	}
	
	/**
	 * 根据信息对用户的imsi入库；
	 * @param uid 用户ID
	 * @return 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long imsiInfo(long uid) {
		// Stays 0 if not inited, which is the failure value documented for callers.
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.imsiInfo(uid);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, imsiInfo");
		}
		return lSeqNum;
	}
	
	/**
	 * 设置发送包的超时时间
	 * @param timeout 超时时间
	 * @return 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long launchTimeout(int timeout) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.launchTimeout(timeout);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;		
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, launchTimeout");
		}
		return lSeqNum;
	}
	
	/**
	 * 设置日志级别
	 * @param level 日志级别
	 * @return 序列号seq
	 */
	public long logLevel(int level) {
		mTafMgrImpl.logLevel(level);
		// The returned number comes from a separate getSeqNum() call, not from a queued event. No
		// callback can be matched to it. It is returned even when TafMgrImpl is not inited.
		return TafInvoke.getSeqNum();
	}
	
	/**
	 * 设置通信过程是否加密
	 * @param openSsl 通信过程是否加密，false否，true是
	 * @return 序列号seq
	 */
	public long wsOpenSsl(boolean openSsl) {
		// Applied directly to TafMgrImpl with no isInited() check. It can therefore be set before
		// init().
		mTafMgrImpl.setOpenSsl(openSsl);
		return TafInvoke.getSeqNum();
	}
	
	/**
	 * 通信过程是否开启压缩
	 * @param compress 是否开启压缩，false否，true是
	 * @return long 序列号seq
	 */
	public long wsCompress(boolean compress) {
		mTafMgrImpl.setCompress(compress);
		return TafInvoke.getSeqNum();
	}
	
	/**
	 * 创建一个到直播服务器的通道
	 * @return long 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long wsCreateV2() {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.wsCreateV2();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, wsCreateV2");
		}
		return lSeqNum;
	}
	
	/**
	 * 注册到直播服务器
	 * @param uid				用户id
	 * @param sourceType		登陆渠道
	 * @param key				密钥
	 * @param signature			签名
	 * @return long 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long wsRegisterV2(long uid, int sourceType, byte[] key, byte[] signature) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			// key and signature are passed on as they are. Null handling depends on TafInvoke.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.wsRegisterV2(uid, sourceType, key, signature);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, wsRegisterV2");
		}
		return lSeqNum;
	}
	
	/**
	 * 从直播服务器注销注册
	 * @return 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long wsClose() {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.wsClose();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			// The flag is cleared as soon as the close event is queued, without waiting for a
			// reply. isConnect() returns false right after this call.
			mTafMgrImpl.setConnect(false);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, wsClose");
		}
		return lSeqNum;
	}
	
	/**
	 * 通知tafMgr网络状态改变
	 * @param networkState 网络类型
	 * @return 序列号seq 可用于回调时判断对应关系, seq为0表示调用失败
	 */
	public long notifyNetworkChange(byte[] networkState) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			String strNetState = networkState != null ? new String(networkState) : null;
			// Only null, "none" or "DISCONNECT" clear the connect flag. The match is exact and
			// case-sensitive. No state sets the flag back to true here. The event is queued for
			// every state, including null.
			if (networkState == null || "none".equals(strNetState) || "DISCONNECT".equals(strNetState))
				mTafMgrImpl.setConnect(false);
			
			// The ip argument is an empty array, not null.
			byte[] ip = new byte[]{};
			TafInvoke.TafInvokeEvent invoke = TafInvoke.networkChange(networkState, ip);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, notifyNetworkChange");
		}
		return lSeqNum;
	}
	
	/**
	 * 通信过程是否加密
	 * @return true 是，false 否
	 */
	public boolean isOpenSsl() {
		boolean os = false;
		if(mTafMgrImpl.isInited()) {	
			// Returns false when not inited, which looks the same as SSL being off. Check init
			// state separately if the difference matters.
			os = mTafMgrImpl.isOpenSsl();
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, isOpenSsl");
		}
		return os;
	}
	
	/**
	 * 通信过程是否开启压缩
	 * @return true 是，false 否
	 */
	public boolean isCompress() {
		boolean ic = false;
		if(mTafMgrImpl.isInited()) {	
			ic = mTafMgrImpl.isCompress();
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, isCompress");
		}
		return ic;
	}
	
	/**
	 * 云端的连接状态
	 * @return true 连接，false 未连接
	 */
	public boolean isConnect() {
		boolean ic = false;
		if(mTafMgrImpl.isInited()) {	
			// false also when not inited, the same value as "not connected".
			ic = mTafMgrImpl.isConnect();
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, isConnect");
		}
		return ic;	
	}
	
	/**
	 * 获取tcp的链接地址
	 * @return tcp的链接地址
	 */
	public String getHostInfo() {
		// Returns "" when not inited, never null.
		String des = "";
		if(mTafMgrImpl.isInited()) {	
			des = mTafMgrImpl.getHostInfo();
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, getHost");
		}
		return des;
	}
	
	/** 
	* 得到平台的全局ua
	* @return 成功返回ua, 失败返回空
	*/
	public String getHuYaUA() {
		String des = "";
		if(mTafMgrImpl.isInited()) {	
			// "" is returned both when not inited and when the UA is null. Callers cannot tell
			// these cases apart and never get null.
			byte[] ua = mTafMgrImpl.getHuYaUA();
			if(ua != null) {
				des = new String(ua);
			} else {
				des = new String(); //为empty string, 不是null
			}
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, getHuYaUA");
		}
		return des;
	}
	
	/** 
	* 得到平台的全局guid
	* @return 成功返回guid, 失败返回空
	*/
	public String getGuid() {
		String des = "";
		if(mTafMgrImpl.isInited()) {	
			byte[] guid = mTafMgrImpl.getGuid();
			if (guid != null) {
				// Decoded with the platform default charset. A null guid gives "".
				des = new String(guid);
			} else {
				des = new String(); //为empty string, 不是null
			}
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, getGuid");
		}
		return des;
	}

	
	/*
	 * @brief turn compression on or off
	 * @param open true turn on compress function
	 * @return  the seq of request
	 * */
	@Deprecated
	public long wsOpenCompression(boolean open) {
		// Kept for older callers and forwards unchanged to wsCompress().
		return wsCompress(open);
	}
	
	/*
	 * @brief confirm the connection, is build?
	 * @return true means is build, else do not
	 * */
	@Deprecated
	public boolean getWsLinkedFlag() {
		// Kept for older callers and forwards unchanged to isConnect().
		return isConnect();
	}


	/**
	 * 向服务器上报app的状态信息
	 * */
	public long apInfo(int appId, int status, byte[] extras)
	{
		mTafMgrImpl.apInfo(appId, status, extras);
        // Same as logLevel: the value comes from a separate getSeqNum() call and is not tied to
        // the report. There is no init check.
        return TafInvoke.getSeqNum();
	}


	/*
	 * @brief 设置debug信息级别
	 * @param debugLevel 级别
	 * @return  the seq of request
	 * */
	public long debugInfo(int debugLevel) {
		mTafMgrImpl.debugInfo(debugLevel);
        return TafInvoke.getSeqNum();
	}


	/*
	 * @brief 设置激活状态
	 * @param status: 0:退后台,1:激活
	 * 
	 * */
	public long activeStatus(int status) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			// The status value is passed through without checking it against 0 or 1.
			TafInvoke.TafInvokeEvent invoke =  TafInvoke.activeStatus(status);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, activeStatus");
		}
		return lSeqNum;
	}


	/*
	 * @brief: 设置测试开关
	 * @param status 测试开关状态
	 * 
	 * */
	public long testSwitchStatus(int status) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.testSwitchStatus(status);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, testSwitchStatus");
		}
		return lSeqNum;
	}


	/*
	 * @brief 设置用户信息，id， 登陆名和登陆token
	 * @param uid 用户id
	 * @param account 登陆名
	 * @param token 登陆token
	 * @return  the seq of request, for distinguish the callback
	 * */
	public long userInfo(long uid, byte[] account, byte[] token) {
		long lSeqNum = 0;
		if(mTafMgrImpl.isInited()) {	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.userInfo(uid, account, token);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, userInfo");
		}
		return lSeqNum;
	}


	/*
	 * @brief 用户提供之前的频道ID
	 * @param sid 
	 * @param subsid 子频道id
	 * @param fsid 前一个频道id
	 * @return  the seq of request, for distinguish the callback
	 * */
	public long channelInfo(long sid, long subsid, long fsid) {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			// sid, subsid and fsid are forwarded as they are. fsid is the previous channel.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.channelInfo(sid, subsid, fsid);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, channelInfo");
		}
		return lSeqNum;
	}


	/*
	 * @brief 提供当前用户正在进行的码率信息
	 * @param streamLevel: 码流方案级别
	 * @param height: 码流方案的高度
	 * @param rate: 总码率
	 * @param width: 码流方案的宽度
	 * @param videoLevel: 视频码率级别
	 * @return  the seq of request, for distinguish the callback
	 * */
	public long streamInfo(int streamLevel, int height, int rate, int width, int videoLevel) {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) { 	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.streamInfo(streamLevel, height, rate, width, videoLevel);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, streamInfo");
		}
		return lSeqNum;
	}


	/*
	 * @brief 提供一个注册频道的接口
	 * @param sid: ChannelId
	 * @param subsid: 子频道
	 * */
	public long registerChannel(long sid, long subsid) {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) { 	
			TafInvoke.TafInvokeEvent invoke = TafInvoke.registerChannel(sid, subsid);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, registerChannel");
		}
		return lSeqNum;
	}


	/*
	 * @brief deRegister 
	 * */
	public long deRegisterChannel() {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {	
			// Takes no channel argument; TafInvoke.deRegisterChannel() is built without the ids
			// passed to registerChannel().
			TafInvoke.TafInvokeEvent invoke = TafInvoke.deRegisterChannel();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, deRegisterChannel");
		}
		return lSeqNum;
	}



	/**
	 * @param data	用户的请求数据（序列化的UniPacket）
	 * @brief 为请求重新分配seq后发送消息 
	 * @return  seq, for distinguish the callback
	 * */
	public long sendMsgWithNoSeq(byte [] data)
	{
		long lSeqNum = 0;
		
		if (mTafMgrImpl.isInited()) {
			UniPacket reqPacket = new UniPacket();
			reqPacket.decode(data);
			// The caller's request id is overwritten with a new number from getSeqNum(). The
			// packet is then re-encoded and sent with uri 0. The method returns the event's
			// seqNum, which comes from TafInvoke, not from the id written here.
			reqPacket.setRequestId(TafInvoke.getSeqNum());

			TafInvoke.TafInvokeEvent invoke = TafInvoke.sendMsgInfo(0, reqPacket.encode());
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		}
		else
			Log.e(TAG, "tafMgrImpl is not init yet, sendMsgWithNoSeq");
		return lSeqNum;
	}
	
	/**
	 * @param uri	请求id
	 * @param data	用户的请求数据（序列化的UniPacket）
	 * @brief 用基本数据类型的send消息 
	 * @return  success is not 0, for distinguish the callback
	 * */
	@Deprecated
	public long sendMsg(int uri, byte [] data)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) { 
			// The caller supplies the uri and the data as they are. Unlike sendMsgWithNoSeq, no
			// request id is rewritten.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.sendMsgInfo(uri, data);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, sendMsg");
		}
		return lSeqNum;
	}

	public long sendMsgV2(TafPackage tp)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.sendMsgInfo(tp.getRequestId(), tp.getData());
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			// Returns the package's request id rather than invoke.seqNum, because that id is the
			// one passed to sendMsgInfo. Callbacks for this path are matched on it. A null tp
			// throws here once inited.
			lSeqNum = tp.getRequestId();		// for distinguish the callback
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, sendMsgV2");
		}
		return lSeqNum;
	}

	public long sendMsgV3(String servantName, String funcName, byte [] objBuff)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafPackage tp = new TafPackage(servantName, funcName);
			if (tp != null) {
				tp.pushData(objBuff);
				// The request id that TafPackage assigns is used as the uri argument and is also
				// the return value.
				TafInvoke.TafInvokeEvent invoke = TafInvoke.sendMsgInfo(tp.getRequestId(), tp.getData());
				mTafMgrImpl.getTSession().handleInvoke(invoke);
				lSeqNum = tp.getRequestId();		// for distinguish the callback
			}
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, sendMsgV3");
		}
		return lSeqNum;
	}

	public long sendMsgV4(String servantName, String funcName, HashMap<String, byte[]> dataMap)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafPackage tp = new TafPackage(servantName, funcName);
			if (tp != null) {
				tp.setDataMap(dataMap);
				// Same flow as sendMsgV3, but dataMap is set in one go instead of pushing a single
				// buffer.
				TafInvoke.TafInvokeEvent invoke = TafInvoke.sendMsgInfo(tp.getRequestId(), tp.getData());
				mTafMgrImpl.getTSession().handleInvoke(invoke);
				lSeqNum = tp.getRequestId();		// for distinguish the callback
			}
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, sendMsgV4");
		}
		return lSeqNum;
	}
	
	 /**
	 *  @brief send test Metric value to server
	 * */
	public long testReportMetric() {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.testReportMetric();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum  = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, testReportMetric");
		}
		return lSeqNum;
	}


	/**
	 *  @brief send test statics to server,for quality control
	 * */
	public long testStaticsReport() {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.testStaticsReport();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, testStaticsReport");
		}
		return lSeqNum;
	}


	/**
	 *  @brief send statics to server,for quality control
	 *  @param	type : statics type.
	 *  @param	body : statics data.
	 * */
	public long staticsReport(int type, byte[] body) {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.staticsReport(type, body);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, staticsReport");
		}
		return lSeqNum;
	}


	 /**
	 *  @brief test send metricData to server
	 * */
	public long testMetricData() {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.testMetricData();
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, testMetricData");
		}
		return lSeqNum;
	}


	/**
	 *  @param metricType  上报类型
	 *  @param channelInfo 频道信息
	 * */
	public long metricData(int metricType,byte[] channelInfo) {
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.metricData(metricType,channelInfo);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, metricData");
		}
		return lSeqNum;
	}


	/**
	 * @brief doing a request for the precise informations 
	 * @param uid: the uid of login
	 * @param clientType: the type of client 
	 * @param vpLevel: the top vp-level 
	 * @param mode: the mode for result
	 * @param uiOffSet: offset (from the top) 
	 * @param uiPageSize: result per page
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqVpPrecise(long uid, int clientType, int vpLevel, int mode, int uiOffSet, int uiPageSize) {

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpPreciseInfo(uid, clientType, vpLevel, mode, uiOffSet, uiPageSize);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqVpPrecise");
		}
		return lSeqNum;
	}


	/**
	 * @brief doing a request for the case of fuzzy query 
	 * @param uid: the uid of login
	 * @param clientType: the type of client 
	 * @param vpLevel: the top vp-level 
	 * @param mode: the mode for result
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqVpFuzzy(long uid, int clientType, int vpLevel, int mode) {

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpFuzzyInfo(uid, clientType, vpLevel, mode);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqVpFuzzy");
		}
		return lSeqNum;
	}

	/**
	 * @brief doing a request for the case of presenter info 
	 * @param clientType: the type of client 
	 * @param iSupportUA: if supporting UA
	 * @param iLimit: the limit for the query
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqVpPresenterInfo(int clientType, int iSupportUA, int iLimit, ArrayList<String> presenterIds)
	{

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			// presenterIds is forwarded without a null or empty check.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpPresenterInfo(clientType, iSupportUA, iLimit, presenterIds);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqVpPresenterInfo");
		}
		return lSeqNum;
	}


	/**
	 * @brief doing a request for the case of audience info 
	 * @param clientType: the type of client 
	 * @param iSupportUA: if supporting UA
	 * @param iLimit: the limit for the query
	 * @param iLevel: the level of request
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqVpAudienceInfo(int clientType, int iSupportUA, int iLimit, int iLevel, ArrayList<String> presenterIds, ArrayList<String> extraInfo)
	{

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpAudienceInfo(clientType, iSupportUA, iLimit, iLevel, presenterIds, extraInfo);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqVpAudienceInfo");
		}
		return lSeqNum;
	}


	/**
	 * @brief doing a request for the case of cdn info 
	 * @param stream: the streams to query
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqVpCdnInfo(ArrayList<String> stream)
	{

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpCdnInfo(stream);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqVpCdnInfo");
		}
		return lSeqNum;
	}


	/**
	 * @brief doing a request for the case of cdn slice stream info 
	 * @param streamName: the stream to query
	 * @return success is not 0, for distinguish the callback
	 * */
	public long reqCdnSliceStreamInfo( String streamName)
	{

		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.cdnSliceInfo(streamName);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, reqCdnSliceStreamInfo");
		}
		return lSeqNum;
	}

	/**
	 * @brief 取消该类型未返回的请求
	 * @param iSeqType: the type of query
	 * @return success is not 0, for distinguish the callback
	 * */
	public long cancelVpReq(int iSeqType)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			// Queues a cancel for the given request type. The returned seq belongs to the cancel
			// event, not to the requests being cancelled.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.cancelVpReq(iSeqType);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, cancelVpReq");
		}
		return lSeqNum;
	}

	/**
	 * @brief doing a request for the case of vp login
	 * @param clientType: the type of client
	 * @param vData: the data for login to vp
	 * @return success is not 0, for distinguish the callback
	 * */
	public long vpLoginInfo(int clientType, byte []vData)
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpLoginInfo(clientType, vData);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, vpLoginInfo");
		}
		return lSeqNum;
	}

	/**
	 * @brief doing a request for the case of vp login
	 * @param clientType: the type of client
	 * @param vData: the data for login to vp
	 * @return success is not 0, for distinguish the callback
	 * */
	public long vpLoginInfoV2(int clientType, byte []vData, int iFlag, byte []extInfo, Map<Integer,Integer> mOption)	
	{
		long lSeqNum = 0;
		if (mTafMgrImpl.isInited()) {
			// mOption and extInfo are forwarded as they are. Null handling depends on TafInvoke.
			TafInvoke.TafInvokeEvent invoke = TafInvoke.vpLoginInfoV2(clientType, vData, iFlag, extInfo, mOption);
			mTafMgrImpl.getTSession().handleInvoke(invoke);
			lSeqNum = invoke.seqNum;
		} else {
			Log.e(TAG, "tafMgrImpl is not init yet, vpLoginInfoV2");
		}
		return lSeqNum;
	}
}
