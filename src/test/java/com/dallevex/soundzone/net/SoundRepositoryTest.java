package com.dallevex.soundzone.net;

import android.os.Looper;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.bean.category.CategoryResp;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.module.report.ReportInfo;
import com.dallevex.soundzone.net.crypto.AesCipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import soundserver.SoundServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** SoundRepository against the server stand-in, started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SoundRepositoryTest {

    @Before
    public void startServer() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
    }

    @After
    public void stopServer() {
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void categoryPageHasTagsBannersAndAlbums() throws Throwable {
        CategoryResp resp = await(SoundRepository.getCategory(0, 1));
        assertEquals("全部", resp.getTags().get(0).getName());
        assertEquals(2, resp.getBanners().size());
        assertEquals(20, resp.getAlbums().size());
        assertTrue(resp.isHasMore());
        assertEquals(1, resp.getAlbums().get(2).getLock());
    }

    @Test
    public void searchReturnsOnlyMatchingTitles() throws Throwable {
        List<SoundInfo> voices = await(SoundRepository.search("吃鸡", 1)).getVoices();
        assertEquals(20, voices.size());
        for (SoundInfo voice : voices) {
            assertTrue(voice.getTitle().contains("吃鸡"));
        }
    }

    @Test
    public void collectThenUncollect() throws Throwable {
        await(SoundRepository.collectAction(1, "301"));
        assertEquals(301, await(SoundRepository.getCollectList(1, 1000)).getVoices().get(0).getId());
        assertEquals(1, await(SoundRepository.getCollectedSounds(3, 1)).getVoices().size());

        await(SoundRepository.collectAction(0, "301,102"));
        List<Long> ids = new ArrayList<>();
        for (CollectInfo info : await(SoundRepository.getCollectList(1, 1000)).getVoices()) {
            ids.add(info.getId());
        }
        assertEquals(1, ids.size());
        assertFalse(ids.contains(301L));
    }

    @Test
    public void decryptedDownloadUrlServesTheWav() throws Throwable {
        SoundInfo sound = await(SoundRepository.getSoundList(1, 1)).getVoices().get(0);
        String url = AesCipher.decryptToken(sound.getDownloadUrl(), sound.getId());
        assertTrue(url, url.endsWith("/files/sound/" + sound.getId() + ".wav"));
        assertEquals("", AesCipher.decryptToken(sound.getDownloadUrl(), sound.getId() + 1));
        byte[] head = new byte[4];
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals("RIFF".getBytes("US-ASCII"), head);
    }

    @Test
    public void reportsAndUnlockAreKept() throws Throwable {
        ReportInfo info = new ReportInfo(3, 1, 0L);
        info.setText("spam");
        await(SoundRepository.reportExpose(info));
        await(SoundRepository.unlockAlbum(3));
        List<Map<String, String>> records = SoundServer.records();
        assertEquals("report/expose", records.get(0).get("call"));
        assertEquals("spam", records.get(0).get("text"));
        assertEquals("album/unlock", records.get(1).get("call"));
        CategoryBean album = await(SoundRepository.getCategory(3, 1)).getAlbums().get(0);
        assertEquals(0, album.getLock());
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Throwable {
        try {
            await(SoundRepository.getSoundList(999, 1));
            fail();
        } catch (BaseException e) {
            assertEquals(1002, e.getmErrCode());
            assertEquals("no album 999", e.getMessage());
        }
    }

    /** Subscribes as the screens do and idles the main looper until the result is delivered. */
    private static <T> T await(Observable<T> call) throws Throwable {
        final Object[] result = new Object[2];
        call.subscribe(value -> result[0] = value, error -> result[1] = error);
        for (int i = 0; i < 1000 && result[0] == null && result[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result[1] != null) {
            throw (Throwable) result[1];
        }
        if (result[0] == null) {
            fail("no result");
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
