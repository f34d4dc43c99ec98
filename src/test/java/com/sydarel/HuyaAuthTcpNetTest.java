package com.sydarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dallevex.jce.wup.UniPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HuyaAuthTcpNetTest {

    @Test
    public void sentRequestComesBackAsAResponseToTheCallBack() throws Exception {
        final BlockingQueue<byte[]> responses = new LinkedBlockingQueue<>();
        HuyaAuthTcpNet net = HuyaAuthTcpNet.getInstance();
        net.mCallBack = responses::add;
        net.init(RuntimeEnvironment.getApplication());

        UniPacket request = new UniPacket();
        request.setServantName("udbauth");
        request.setFuncName("login");
        net.sendNet(1, request.encode());

        byte[] response = responses.poll(5, TimeUnit.SECONDS);
        assertNotNull(response);
        UniPacket packet = new UniPacket();
        packet.decode(response);
        assertEquals("login", packet.getFuncName());
    }
}
