package com.dallevex.soundzone.module.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.soundzone.OpenScreens;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.RequestedServices;
import com.dallevex.soundzone.module.detail.SharePlays;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.module.main.MainActivity;
import com.dallevex.soundzone.net.SoundRepository;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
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
    public void searchListsHighlightedMatchesPagesOnAndCollects() throws Exception {
        // The stand-in has 24 sounds titled with 吃鸡 and pages them by 20.
        SearchFragment page = (SearchFragment) openFromMain().getRootFragment();
        page.searchView.setQuery("吃鸡", true);
        waitUntil(() -> page.resultAdapter.getItemCount() == 20);
        for (SoundInfo sound : page.resultAdapter.getData()) {
            assertTrue(sound.getTitle().contains("吃鸡"));
        }
        TextView title = page.getResultRecycler().getChildAt(1).findViewById(R.id.detail_title_tv);
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("吃鸡", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        RecyclerView list = page.getResultRecycler();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> page.resultAdapter.getItemCount() == 24);

        // The first row's collect icon collects it on the server.
        long id = page.resultAdapter.getItem(0).getId();
        list.scrollToPosition(0);
        idle();
        list.getChildAt(1).findViewById(R.id.detail_collect_img).performClick();
        waitUntil(() -> page.resultAdapter.getItem(0).getRepin() == 1);
        assertTrue(get("api/collect/list?page=1&size=100").contains("\"id\":" + id + ","));
    }

    @Test
    public void tappingAResultPlaysIt() throws Exception {
        SearchFragment page = (SearchFragment) OpenScreens.open(SearchActivity.class, null).getRootFragment();
        page.searchView.setQuery("真香", true);
        waitUntil(() -> page.resultAdapter.getItemCount() == 1);
        // One animation frame per looper step: running frames would move the clock the player plays against.
        ShadowChoreographer.setPaused(true);
        page.getResultRecycler().getChildAt(1).findViewById(R.id.collect_player).performClick();
        waitUntil(() -> {
            RequestedServices.start();
            return AudioPlayerManager.getInstance().isPlaying();
        });
        assertTrue(AudioPlayerManager.getInstance().getCurrentUrl().endsWith("/files/sound/502.wav"));
    }

    @Test
    public void threeSharesInARowEachPlayTheSoundTheChosenNumberOfTimes() throws Exception {
        SearchFragment page = (SearchFragment) OpenScreens.open(SearchActivity.class, null).getRootFragment();
        page.searchView.setQuery("大吉大利", true);
        waitUntil(() -> page.resultAdapter.getItemCount() == 1);
        assertEquals(Arrays.asList(3, 3, 2), SharePlays.of(page.getResultRecycler().getChildAt(1), 3, 3, 2));
    }

    @Test
    public void historyOutlivesTheScreenUntilCleared() throws Exception {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        ((SearchFragment) first.get().getRootFragment()).searchView.setQuery("真香", true);
        idle();
        first.pause().stop().destroy();

        SearchFragment page = (SearchFragment) OpenScreens.open(SearchActivity.class, null).getRootFragment();
        RecyclerView history = page.getView().findViewById(R.id.recyclerViewHistory);
        idle();
        // The clear-all header, then the one entry.
        assertEquals(2, history.getAdapter().getItemCount());
        TextView entry = history.getChildAt(1).findViewById(R.id.txtSearchContent);
        assertEquals("真香", entry.getText().toString());

        history.getChildAt(0).findViewById(R.id.txtClearHistorySearch).performClick();
        idle();
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(((SearchPresenter) page.getPresenter()).getSearchHistory().isEmpty());
    }

    @Test
    public void historyOpensAgainAfterBackClosedItWhileItSlidIn() throws Exception {
        SearchActivity screen = OpenScreens.open(SearchActivity.class, null);
        SearchFragment page = (SearchFragment) screen.getRootFragment();
        page.searchView.setQuery("真香", true);
        idle();
        View panel = page.getView().findViewById(R.id.searchHistoryLayout);
        // Typing opens the history panel, and back closes it before its slide-in has run.
        page.searchView.setQuery("真", false);
        screen.onBackPressed();
        idle();
        assertEquals(View.INVISIBLE, panel.getVisibility());

        page.searchView.setQuery("真香", false);
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    private SearchActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.imgSearchView).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        SearchActivity activity = OpenScreens.open(SearchActivity.class, search);
        idle();
        return activity;
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(base + path).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }
}
