package com.selsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginProxyTest {
    private final List<AuthEvent.AuthBaseEvent> events = new ArrayList<>();
    private final EventWatcher watcher = events::add;
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginProxy proxy;

    @Before
    public void setUp() {
        LoginProxy.mType = LoginProxy.mDefaultType = SdkComType.HYTPYE_MAJOR_YY;
        LoginProxy.uid = 0;
        LoginProxy.passport = "";
        proxy = LoginProxy.getInstance();
        proxy.init(app, "yyapp", "yybiz", "hyapp");
        proxy.addEventWatcher(watcher);
    }

    @After
    public void tearDown() {
        proxy.removeEventWatcher(watcher);
    }

    private AuthEvent.LoginEvent lastLoginEvent() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AuthEvent.LoginEvent) events.get(events.size() - 1);
    }

    @Test
    public void initStartsAGuestSession() {
        long before = HuyaAuth.getInstance().getAnonymousUid();
        proxy.init(app, "yyapp", "yybiz", "hyapp2");
        assertEquals("hyapp2", HuyaAuth.getInstance().mAppId);
        assertNotEquals(before, HuyaAuth.getInstance().getAnonymousUid());
        assertFalse(LoginProxy.isLogin());
    }

    @Test
    public void passwordLoginRoutedByBypassSetsUidAndPassport() {
        proxy.loginPassport(HuyaAuth.TEST_ACCOUNT, HuyaAuth.TEST_PASSWORD);
        assertEquals(0, lastLoginEvent().uiAction);
        assertEquals(SdkComType.HYTPYE_HY, LoginProxy.mType);
        assertEquals(HuyaAuth.TEST_UID, LoginProxy.uid);
        assertEquals(HuyaAuth.TEST_ACCOUNT, LoginProxy.passport);
        assertTrue(LoginProxy.isLogin());
    }

    @Test
    public void failedPasswordLoginLeavesUidAndPassportUnset() {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, "wrong");
        assertNotEquals(0, lastLoginEvent().uiAction);
        assertEquals(SdkComType.HYTPYE_MAJOR_YY, LoginProxy.mType);
        assertEquals(0, LoginProxy.uid);
        assertEquals("", LoginProxy.passport);
    }

    @Test
    public void logoutClearsUidAndPassport() {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, LoginSDK.TEST_PASSWORD);
        assertEquals(Long.parseLong(LoginSDK.TEST_UID), LoginProxy.uid);
        proxy.loginOut();
        assertNotEquals(0, lastLoginEvent().uiAction);
        assertEquals(0, LoginProxy.uid);
        assertEquals("", LoginProxy.passport);
        assertFalse(LoginProxy.isLogin());
    }

    @Test
    public void urlBuildersCarryTheTicket() {
        proxy.loginPassport(LoginSDK.TEST_PASSPORT, LoginSDK.TEST_PASSWORD);
        String webToken = LoginProxy.getWebToken();
        assertFalse(webToken.isEmpty());
        assertTrue(proxy.getBusinessUrl("https://biz.example/a.html?x=1", "7", "1.0", "ua")
                .startsWith("https://biz.example/a.html?x=1&appid=yyapp&ticket=" + webToken + "&"));

        proxy.loginPassport(HuyaAuth.TEST_ACCOUNT, HuyaAuth.TEST_PASSWORD);
        String ticket = proxy.getDefaultToken("5060").getToken();
        assertFalse(ticket.isEmpty());
        assertTrue(proxy.getLgnJumpUrl("h", "7", "https://biz.example/", "biz.example", "ua")
                .contains("uid=" + HuyaAuth.TEST_UID + "&appid=hyapp&ticket=" + ticket + "&"));
    }
}
