package com.selsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dallevex.tafmgr.ITafMgr;
import com.sydarel.HuyaAuth;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;
import com.yy.udbloginsdk.LoginSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import signinserver.SignInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginProxyTest {
    private final List<AuthEvent.AuthBaseEvent> events = new CopyOnWriteArrayList<>();
    private final EventWatcher watcher = events::add;
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginProxy proxy;

    @Before
    public void setUp() throws Exception {
        SignInServer.start(SignInServer.DEFAULT_PORT);
        LoginProxy.mType = LoginProxy.mDefaultType = SdkComType.HYTPYE_MAJOR_YY;
        LoginProxy.uid = 0;
        LoginProxy.passport = "";
        proxy = LoginProxy.getInstance();
        proxy.setDeveloper(true);
        proxy.init(app, "yyapp", "yybiz", "hyapp");
        proxy.addEventWatcher(watcher);
    }

    @After
    public void tearDown() {
        proxy.removeEventWatcher(watcher);
        SignInServer.stop();
    }

    /** Waits for the next login event, answered by the service stand-in or the YY one. */
    private AuthEvent.LoginEvent nextLoginEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (AuthEvent.LoginEvent) events.remove(0);
    }

    @Test
    public void failedPasswordLoginLeavesUidAndPassportUnset() throws Exception {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, "wrong");
        assertNotEquals(0, nextLoginEvent().uiAction);
        assertEquals(SdkComType.HYTPYE_MAJOR_YY, LoginProxy.mType);
        assertEquals(0, LoginProxy.uid);
        assertEquals("", LoginProxy.passport);
    }

    @Test
    public void logoutClearsUidAndPassport() throws Exception {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, LoginSDK.TEST_PASSWORD);
        assertEquals(0, nextLoginEvent().uiAction);
        assertEquals(Long.parseLong(LoginSDK.TEST_UID), LoginProxy.uid);
        proxy.loginOut();
        assertNotEquals(0, nextLoginEvent().uiAction);
        assertEquals(0, LoginProxy.uid);
        assertEquals("", LoginProxy.passport);
        assertFalse(LoginProxy.isLogin());
    }

    @Test
    public void withTheLongLinkDownTheReadmeLoginGoesOverHttps() throws Exception {
        for (int i = 0; i < 500 && !ITafMgr.instance().isConnect(); i++) {
            Thread.sleep(10);
        }
        HuyaAuth.getInstance().setIsTcp(false);  // as on message 301: requests go through HuyaWupNet
        proxy.loginPassport(SignInServer.TEST_ACCOUNT, SignInServer.TEST_PASSWORD);
        assertEquals(0, nextLoginEvent().uiAction);
        assertEquals(SignInServer.TEST_UID, LoginProxy.uid);
        assertEquals(SignInServer.TEST_ACCOUNT, LoginProxy.passport);
    }

    @Test
    public void urlBuildersCarryTheTicket() throws Exception {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, LoginSDK.TEST_PASSWORD);
        nextLoginEvent();
        String webToken = LoginProxy.getWebToken();
        assertFalse(webToken.isEmpty());
        assertTrue(proxy.getBusinessUrl("https://biz.example/a.html?x=1", "7", "1.0", "ua")
                .startsWith("https://biz.example/a.html?x=1&appid=yyapp&ticket=" + webToken + "&"));

        proxy.loginPassport(SignInServer.TEST_ACCOUNT, SignInServer.TEST_PASSWORD);
        nextLoginEvent();
        String ticket = proxy.getDefaultToken("5060").getToken();
        assertFalse(ticket.isEmpty());
        assertTrue(proxy.getLgnJumpUrl("h", "7", "https://biz.example/", "biz.example", "ua")
                .contains("uid=" + SignInServer.TEST_UID + "&appid=hyapp&ticket=" + ticket + "&"));
    }
}
