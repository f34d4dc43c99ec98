package com.dallevex.soundzone.module.collect;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.soundzone.OpenScreens;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.module.detail.SharePlays;
import com.dallevex.soundzone.net.SoundRepository;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + SoundServer.start(0) + "/";
        SoundRepository.setBaseUrl(base);
    }

    @After
    public void stopServer() {
        OpenScreens.closeAll();
        AudioPlayerManager.getInstance().releaseForSource("");
        // Let go of the download service started by hand, as a later test's app has not started it.
        // The player sets FileDownloader up on its first download; a test that downloaded nothing
        // sets it up here, as unBindService needs it.
        FileDownloader.setup(RuntimeEnvironment.getApplication());
        FileDownloader.getImpl().unBindService();
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void listsCollectedSoundsAndDeletesTwo() throws Exception {
        CollectFragment page = (CollectFragment) OpenScreens.open(CollectActivity.class, null).getRootFragment();
        waitUntil(() -> page.adapter.getItemCount() == 2);
        // The stand-in lists the latest collect first.
        List<String> titles = new ArrayList<>();
        for (CollectInfo info : page.adapter.getData()) {
            titles.add(info.getTitle());
        }
        assertEquals("[真香, 救救我，我被包围了]", titles.toString());

        // Edit mode from the toolbar, then a tap on each row checks it.
        page.getToolbar().getTxtRight().performClick();
        assertEquals(View.VISIBLE, page.deleteBar.getVisibility());
        RecyclerView list = page.getView().findViewById(R.id.refresh_rv);
        list.getChildAt(0).findViewById(R.id.collect_player).performClick();
        list.getChildAt(1).findViewById(R.id.collect_player).performClick();
        assertEquals(page.getString(R.string.delete_num, 2), page.deleteText.getText().toString());

        page.deleteText.performClick();
        waitUntil(() -> page.adapter.getItemCount() == 0);
        assertEquals(View.GONE, page.deleteBar.getVisibility());
        assertTrue(get("api/collect/list?page=1&size=100").contains("\"voices\":[]"));
    }

    @Test
    public void reopenedWhileTheServerIsDownItShowsTheSavedListAndADeleteEmptiesTheCache() throws Exception {
        CollectFragment page = (CollectFragment) OpenScreens.open(CollectActivity.class, null).getRootFragment();
        CollectPresenter presenter = (CollectPresenter) page.getPresenter();
        waitUntil(() -> page.adapter.getItemCount() == 2 && presenter.readCache() != null);

        SoundServer.stop();
        CollectFragment again = (CollectFragment) OpenScreens.open(CollectActivity.class, null).getRootFragment();
        waitUntil(() -> again.adapter.getItemCount() == 2);
        assertEquals("真香", again.adapter.getData().get(0).getTitle());

        // Back on the first one, with the server up again, the first sound is deleted.
        SoundRepository.setBaseUrl(base = "http://127.0.0.1:" + SoundServer.start(0) + "/");
        page.getToolbar().getTxtRight().performClick();
        ((RecyclerView) page.getView().findViewById(R.id.refresh_rv)).getChildAt(0).findViewById(R.id.collect_player).performClick();
        page.deleteText.performClick();
        waitUntil(() -> page.adapter.getItemCount() == 1);
        assertNull(presenter.readCache());
    }

    @Test
    public void threeSharesInARowEachPlayTheSoundTheChosenNumberOfTimes() throws Exception {
        CollectFragment page = (CollectFragment) OpenScreens.open(CollectActivity.class, null).getRootFragment();
        waitUntil(() -> page.adapter.getItemCount() == 2);
        RecyclerView list = page.getView().findViewById(R.id.refresh_rv);
        assertEquals(Arrays.asList(3, 3, 2), SharePlays.of(list.getChildAt(0), 3, 3, 2));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        CollectFragment page = (CollectFragment) OpenScreens.open(CollectActivity.class, null).getRootFragment();
        CollectPresenter presenter = (CollectPresenter) page.getPresenter();
        waitUntil(() -> page.adapter.getItemCount() == 2);
        // Pages of one collect: the first page, then a load more while the server is down.
        presenter.loadCollects(CollectType.TYPE_REFRESH, 1, 1);
        waitUntil(() -> page.adapter.getItemCount() == 1);
        SoundServer.stop();
        presenter.loadCollects(CollectType.TYPE_LOAD_MORE, 1, 1);
        waitUntil(() -> page.getActivity().findViewById(R.id.refresh_tv) != null);

        SoundRepository.setBaseUrl(base = "http://127.0.0.1:" + SoundServer.start(0) + "/");
        presenter.loadCollects(CollectType.TYPE_LOAD_MORE, 1, 1);
        waitUntil(() -> page.adapter.getItemCount() == 2);
        assertEquals("救救我，我被包围了", page.adapter.getData().get(1).getTitle());
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(base + path).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }
}
