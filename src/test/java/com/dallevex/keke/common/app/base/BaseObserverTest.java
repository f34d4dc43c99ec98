package com.dallevex.keke.common.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.common.app.event.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseObserverTest {

    private final List<Object> events = new ArrayList<Object>();
    private Object success;
    private BaseException error;

    @Subscribe
    public void onEvent(Events.ShouldReloginEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(Events.CookieFailEvent e) {
        events.add(e);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private <T> BaseObserver<T> observer(boolean api) {
        return api ? new ApiObserver<T>() {
            @Override
            protected void onBusinessSuccess(T data) {
                success = data;
            }

            @Override
            protected void onBusinessError(BaseException e) {
                error = e;
            }
        } : new BaseObserver<T>() {
            @Override
            protected void onBusinessSuccess(T data) {
                success = data;
            }

            @Override
            protected void onBusinessError(BaseException e) {
                error = e;
            }
        };
    }

    private static HttpResult<String> result(int code, String data) {
        HttpResult<String> r = new HttpResult<String>();
        r.code = code;
        r.message = "server says " + code;
        r.data = data;
        return r;
    }

    @Test
    public void codes0And200ReachSuccessOtherCodesKeepTheServerCodeAndMessage() {
        HttpResult<String> ok0 = result(0, "a");
        observer(false).onNext(ok0);
        assertEquals(ok0, success);
        HttpResult<String> ok200 = result(200, "b");
        observer(false).onNext(ok200);
        assertEquals(ok200, success);

        observer(false).onNext(result(500, "c"));
        assertEquals(500, error.getmErrCode());
        assertEquals("server says 500", error.getMessage());
    }

    @Test
    public void emptyDataIsAnEmptyError() {
        observer(false).onNext(null);
        assertEquals(BaseException.ERRCODE_EMPTY, error.getmErrCode());

        error = null;
        HttpResult<String> noData = result(200, null);
        observer(false).onNext(noData);
        assertEquals(noData, success);
        assertNull(error);

        success = null;
        observer(true).onNext(noData);
        assertNull(success);
        assertEquals(BaseException.ERRCODE_EMPTY, error.getmErrCode());
    }

    @Test
    public void errors400And401PostTheReloginEventsAndNoNetworkIsLocalised() {
        observer(false).onError(new BaseException(400, "taken out"));
        observer(false).onError(new BaseException(401, "cookie"));
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof Events.ShouldReloginEvent);
        assertTrue(events.get(1) instanceof Events.CookieFailEvent);

        observer(false).onError(new ConnectException());
        assertEquals(BaseException.ERRCODE_NET_NO, error.getmErrCode());
        assertTrue(error.getMessage(), error.getMessage().contains("-1004"));
        assertEquals(2, events.size());
    }
}
