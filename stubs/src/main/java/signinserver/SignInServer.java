/*
 * Stand-in for the HY sign-in service that com.sydarel.HuyaAuth talks to in developer mode, over
 * HTTPS (HuyaWupNet.urlDev) and over the long link (the engine stand-in TafMgrImpl delivers there).
 * A small HTTPS server on the JDK's com.sun.net.httpserver, bound to the loopback address, with the
 * self-signed certificate for 127.0.0.1 and localhost in KEYSTORE (clients trust it through
 * javax.net.ssl.trustStore, as the tests do): each
 * POST body is a UniPacket (function name, a "context" buffer and a "req" buffer of JSON
 * arguments); the answer is the same packet with an "rsp" buffer of JSON added.
 * Accounts are kept in memory: TEST_ACCOUNT (uid TEST_UID, bypass 3) and SMS_ACCOUNT (uid SMS_UID,
 * bypass 3, asks for the SMS code, strategy 8, at each password login), both with TEST_PASSWORD.
 * Every SMS, picture or token code is TEST_CODE. Uids, tickets and credentials are made here.
 * The engine stand-in names its long-link connection (?conn=) on each delivery: a login of a uid
 * whose session another connection holds queues a kick-off push (KICK_OFF_URI, then JSON reason
 * and message) for that connection, which collects it from /push?conn=.
 * Run: main([port]) (default 8084); tests: start(port) / stop().
 */
package signinserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallevex.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import soundserver.SoundServer;

public final class SignInServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8084;
    public static final String TEST_ACCOUNT = "hytest";
    public static final String SMS_ACCOUNT = "hysms";
    public static final String TEST_PASSWORD = "hy123456";
    public static final long TEST_UID = 20001L;
    public static final long SMS_UID = 20002L;
    public static final String TEST_CODE = "123456";
    /** Header ret of a wrong password or code, and of an unknown account. */
    public static final int RET_WRONG = 1;
    public static final int RET_NO_ACCOUNT = 2;
    private static final int STRATEGY_SMS = 8;
    public static final long KICK_OFF_URI = 10220052L;
    public static final int KICK_REASON = 1;
    public static final String KICK_MESSAGE = "logged in on another device";

    private static final String PACKET_TYPE = "application/octet-stream";
    /** PKCS12 key store (class path resource) with the server's key and certificate, and its password. */
    public static final String KEYSTORE = "/signinserver/signin.p12";
    public static final String KEYSTORE_PASSWORD = "signinpass";

    private static HttpsServer server;

    private final AtomicLong mNext = new AtomicLong(20100);
    private final Map<String, String> mPasswords = new ConcurrentHashMap<>(); // account -> password
    private final Map<String, Long> mUids = new ConcurrentHashMap<>();        // account -> uid
    private final Map<Long, Integer> mByPass = new ConcurrentHashMap<>();     // uid -> bound bypass
    private final Map<Long, String> mCreds = new ConcurrentHashMap<>();       // uid -> issued credential
    private final Map<Long, String> mConns = new ConcurrentHashMap<>();       // uid -> its session's connection ("" over HTTPS)
    private final Map<String, Queue<byte[]>> mPushes = new ConcurrentHashMap<>(); // connection -> pushes

    private SignInServer() {
        mPasswords.put(TEST_ACCOUNT, TEST_PASSWORD);
        mUids.put(TEST_ACCOUNT, TEST_UID);
        mByPass.put(TEST_UID, 3);
        mPasswords.put(SMS_ACCOUNT, TEST_PASSWORD);
        mUids.put(SMS_ACCOUNT, SMS_UID);
        mByPass.put(SMS_UID, 3);
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Sign-in service stand-in on https://127.0.0.1:" + port + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /** Starts with fresh accounts on the loopback address. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        SignInServer handler = new SignInServer();
        server.createContext("/", handler);
        server.createContext("/push", handler::push);
        server.start();
        return server.getAddress().getPort();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = SignInServer.class.getResourceAsStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body;
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            UniPacket packet = new UniPacket();
            packet.decode(SoundServer.readAll(in));
            JSONObject req = JSON.parseObject(new String(packet.get("req"), StandardCharsets.UTF_8));
            JSONObject rsp = answer(packet.getFuncName(), req);
            if (rsp.containsKey("loginData") && !"anonymousLogin".equals(packet.getFuncName())) {
                loggedIn(rsp.getJSONObject("loginData").getJSONObject("apploginData").getLongValue("uid"), connOf(ex));
            }
            packet.put("rsp", rsp.toJSONString().getBytes(StandardCharsets.UTF_8));
            body = packet.encode();
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        SoundServer.send(ex, status, PACKET_TYPE, body);
    }

    /** The next push queued for the connection, or an empty body. */
    private void push(HttpExchange ex) throws IOException {
        Queue<byte[]> queue = mPushes.get(connOf(ex));
        byte[] push = queue != null ? queue.poll() : null;
        SoundServer.send(ex, 200, PACKET_TYPE, push != null ? push : new byte[0]);
    }

    private static String connOf(HttpExchange ex) {
        String query = ex.getRequestURI().getQuery();
        return query != null && query.startsWith("conn=") ? query.substring(5) : "";
    }

    /** The uid's session is now conn's; the long-link connection that held it gets a kick-off push. */
    private void loggedIn(long uid, String conn) {
        String earlier = mConns.put(uid, conn);
        if (earlier != null && !earlier.isEmpty() && !earlier.equals(conn)) {
            byte[] msg = new JSONObject().fluentPut("reason", KICK_REASON).fluentPut("message", KICK_MESSAGE)
                    .toJSONString().getBytes(StandardCharsets.UTF_8);
            mPushes.computeIfAbsent(earlier, k -> new ConcurrentLinkedQueue<>())
                    .add(ByteBuffer.allocate(8 + msg.length).putLong(KICK_OFF_URI).put(msg).array());
        }
    }

    private JSONObject answer(String func, JSONObject req) {
        long uid = req.getLongValue("uid");
        String account = req.getString("account");
        String code = req.getString("code");
        switch (func) {
            case "anonymousLogin":
                return session(mNext.incrementAndGet(), "");
            case "getByPass": {
                Long known = uid != 0 ? Long.valueOf(uid) : mUids.get(String.valueOf(req.getString("user")));
                Integer pass = known != null ? mByPass.get(known) : null;
                return ret(0).fluentPut("bypass", pass != null ? pass : req.getIntValue("defaultBypass"))
                        .fluentPut("defaultBypass", req.getIntValue("defaultBypass"));
            }
            case "login": {
                String known = mPasswords.get(String.valueOf(account));
                if (known == null || !known.equals(req.getString("pwd"))) {
                    return ret(known == null ? RET_NO_ACCOUNT : RET_WRONG);
                }
                if (SMS_ACCOUNT.equals(account)) {
                    JSONObject strategy = new JSONObject().fluentPut("uid", mUids.get(account)).fluentPut("strategy", STRATEGY_SMS);
                    return ret(0).fluentPut("loginStrategy", new JSONArray().fluentAdd(strategy));
                }
                return session(account);
            }
            case "loginAntiViolent":
            case "loginSecondAuth":
                return accountOf(uid) == null ? ret(RET_NO_ACCOUNT) : TEST_CODE.equals(code) ? session(accountOf(uid)) : ret(RET_WRONG);
            case "sendLoginSessionSms":
            case "refreshPic":
                return ret(accountOf(uid) != null ? 0 : RET_NO_ACCOUNT);
            case "loginCred": {
                // The HY credential issued for the uid, or a YY credit for a known uid.
                String hyCred = req.getString("hyCred");
                String yyCredit = req.getString("yyCredit");
                boolean ok = accountOf(uid) != null && ((hyCred != null && hyCred.equals(mCreds.get(uid)))
                        || (yyCredit != null && !yyCredit.trim().isEmpty()));
                return ok ? session(accountOf(uid)) : ret(RET_WRONG);
            }
            case "thirdLogin": {
                String token = req.getString("token");
                if (token == null || token.isEmpty()) {
                    return ret(RET_WRONG);
                }
                String partner = req.getString("partnerUid");
                String third = req.getString("thirdType") + "_" + (partner != null ? partner : Integer.toHexString(token.hashCode()));
                if (!mUids.containsKey(third)) {
                    mPasswords.put(third, "");
                    mUids.put(third, mNext.incrementAndGet());
                }
                return session(third);
            }
            case "checkAccount":
                // flow 1 (register): ret 0 if the account is free; other flows: ret 0 if it exists.
                return ret(mUids.containsKey(String.valueOf(account)) == (req.getIntValue("flow") != 1) ? 0 : RET_NO_ACCOUNT);
            case "sendSms": {
                String mobile = req.getString("mobile");
                return ret(uid != 0 || (mobile != null && !mobile.isEmpty()) ? 0 : RET_NO_ACCOUNT);
            }
            case "verifySms":
                return ret(TEST_CODE.equals(code) ? 0 : RET_WRONG);
            case "regLogin": {
                String mobile = req.getString("mobile");
                if (!TEST_CODE.equals(code) || mobile == null || mUids.containsKey(mobile)) {
                    return ret(RET_WRONG);
                }
                mPasswords.put(mobile, req.getString("pwd"));
                mUids.put(mobile, mNext.incrementAndGet());
                return session(mobile);
            }
            case "setPassword": {
                // The account named, or the uid's account when none is named.
                String target = account != null && !account.isEmpty() ? account : accountOf(uid);
                boolean ok = target != null && mPasswords.containsKey(target);
                if (ok) {
                    mPasswords.put(target, req.getString("pwd"));
                }
                return ret(ok ? 0 : RET_NO_ACCOUNT);
            }
            case "logout":
                mCreds.remove(uid);
                mConns.remove(uid);
                return ret(0);
            default:
                return ret(RET_WRONG);
        }
    }

    private String accountOf(long uid) {
        for (Map.Entry<String, Long> e : mUids.entrySet()) {
            if (e.getValue() == uid) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The account's login: its data with a new credential (kept for loginCred) and ticket. */
    private JSONObject session(String account) {
        long uid = mUids.get(account);
        JSONObject res = session(uid, account);
        mCreds.put(uid, res.getJSONObject("loginData").getJSONObject("apploginData").getString("cred"));
        return res;
    }

    private JSONObject session(long uid, String account) {
        long n = mNext.incrementAndGet();
        JSONObject app = new JSONObject().fluentPut("uid", uid).fluentPut("cred", "hycred-" + uid + "-" + n)
                .fluentPut("ticket", "hyticket-" + uid + "-" + n);
        String mask = account.matches("\\d{11}") ? account.substring(0, 3) + "****" + account.substring(7) : "";
        return ret(0).fluentPut("loginData", new JSONObject().fluentPut("passport", account)
                .fluentPut("mobileMask", mask).fluentPut("apploginData", app));
    }

    private static JSONObject ret(int ret) {
        return new JSONObject().fluentPut("header", new JSONObject().fluentPut("ret", ret));
    }
}
