package com.sydarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.jce.wup.UniPacket;
import com.selsavik.LoginProxy;
import com.selsavik.SdkComType;
import com.sydarel.util.HuyaWupUrlUtil;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import signinserver.SignInServer;

/** The sign-in jobs against the service stand-in, on the long link and, while it is down, over WUP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HuyaAuthTcpNetTest {
    private final List<AuthEvent.AuthBaseEvent> events = new CopyOnWriteArrayList<>();
    private final EventWatcher watcher = events::add;
    private final LoginProxy proxy = LoginProxy.getInstance();

    @Before
    public void setUp() throws Exception {
        SignInServer.start(SignInServer.DEFAULT_PORT);
        LoginProxy.mType = LoginProxy.mDefaultType = SdkComType.HYTPYE_MAJOR_YY;
        proxy.setDeveloper(true);
        proxy.addEventWatcher(watcher);
        proxy.init(RuntimeEnvironment.getApplication(), "yyapp", "yybiz", "hyapp");
        await(() -> HuyaAuth.getInstance().mIsTcp);
    }

    @After
    public void tearDown() {
        proxy.removeEventWatcher(watcher);
        SignInServer.stop();
    }

    @Test
    public void signInJobsReachTheWatcherThroughTheLongLink() throws Exception {
        String wup = HuyaWupNet.urlDev;
        HuyaWupNet.urlDev = "https://127.0.0.1:1";  // nothing answers over HTTPS
        try {
            signInJobs();
        } finally {
            HuyaWupNet.urlDev = wup;
        }
    }

    @Test
    public void withTheLongLinkDownSignInJobsGoThroughWup() throws Exception {
        HuyaAuth.getInstance().setIsTcp(false);  // as on message 301
        long sent = HuyaAuthTcpNet.getInstance().timeStart;
        signInJobs();
        assertEquals(sent, HuyaAuthTcpNet.getInstance().timeStart);
    }

    @Test
    public void aLoginFromAnotherDeviceCallsTheKickOffWatcherOnce() throws Exception {
        List<String> kicks = new CopyOnWriteArrayList<>();
        proxy.setKickOffWatcher((reason, msg) -> kicks.add(reason + " " + msg));
        for (int i = 0; i < 2; i++) {  // the second login comes over the same connection
            proxy.loginPassport(SignInServer.TEST_ACCOUNT, SignInServer.TEST_PASSWORD);
            assertEquals(0, next(AuthEvent.LoginEvent.class).uiAction);
        }
        UniPacket other = new UniPacket();  // another device logs in over HTTPS
        other.setFuncName("login");
        other.put("req", ("{\"account\":\"hytest\",\"pwd\":\"hy123456\"}").getBytes(StandardCharsets.UTF_8));
        assertNotNull(HuyaWupUrlUtil.post(HuyaWupNet.urlDev, other.encode()));
        await(() -> !kicks.isEmpty());
        Thread.sleep(1500);
        assertEquals(Collections.singletonList(SignInServer.KICK_REASON + " " + SignInServer.KICK_MESSAGE), kicks);
    }

    private void signInJobs() throws Exception {
        final long guest = HuyaAuth.getInstance().getAnonymousUid();
        proxy.loginPassport(SignInServer.TEST_ACCOUNT, "wrong");
        assertEquals(SignInServer.RET_WRONG, next(AuthEvent.LoginEvent.class).uiAction);
        assertEquals(0, LoginProxy.uid);
        await(() -> HuyaAuth.getInstance().getAnonymousUid() != guest);  // a new guest session

        proxy.loginPassport(SignInServer.TEST_ACCOUNT, SignInServer.TEST_PASSWORD);
        assertEquals(0, next(AuthEvent.LoginEvent.class).uiAction);
        assertEquals(SdkComType.HYTPYE_HY, LoginProxy.mType);
        assertEquals(SignInServer.TEST_UID, LoginProxy.uid);
        assertEquals(SignInServer.TEST_ACCOUNT, LoginProxy.passport);

        proxy.loginOut();
        assertNotEquals(0, next(AuthEvent.LoginEvent.class).uiAction);
        assertEquals(0, LoginProxy.uid);
        assertTrue(!LoginProxy.isLogin());

        proxy.loginPassport(SignInServer.SMS_ACCOUNT, SignInServer.TEST_PASSWORD);
        AuthEvent.LoginEvent ask = next(AuthEvent.LoginEvent.class);
        assertEquals(8, ask.uiAction);  // the server asks for the SMS code
        long uid = Long.parseLong(ask.uid);
        proxy.loginSecondAuth_sendsms(uid, SignInServer.SMS_ACCOUNT);
        assertEquals(0, next(AuthEvent.SendSmsEvent.class).uiAction);
        proxy.loginSecondAuth_sms(uid, SignInServer.SMS_ACCOUNT, SignInServer.TEST_CODE, SignInServer.TEST_CODE);
        assertEquals(0, next(AuthEvent.LoginEvent.class).uiAction);
        assertEquals(SignInServer.SMS_UID, LoginProxy.uid);
    }

    private <T extends AuthEvent.AuthBaseEvent> T next(Class<T> type) throws Exception {
        await(() -> !events.isEmpty());
        return type.cast(events.remove(0));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
