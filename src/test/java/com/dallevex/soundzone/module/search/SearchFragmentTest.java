package com.dallevex.soundzone.module.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.module.main.MainActivity;
import com.dallevex.soundzone.net.SoundRepository;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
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
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void searchListsHighlightedMatchesPagesOnAndCollects() throws Exception {
        // The stand-in pages search results by 20: 22 more matches than its own two make a page 2.
        addSounds("吃鸡回放", 22);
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
    public void historyOutlivesTheScreenUntilCleared() throws Exception {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        ((SearchFragment) first.get().getRootFragment()).searchView.setQuery("真香", true);
        idle();
        first.pause().stop().destroy();

        SearchFragment page = (SearchFragment) Robolectric.buildActivity(SearchActivity.class).setup().get().getRootFragment();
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

    private SearchActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.imgSearchView).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        idle();
        return activity;
    }

    /** Adds sounds to the running stand-in's first album, each titled prefix + number. */
    @SuppressWarnings("unchecked")
    private static void addSounds(String prefix, int count) throws Exception {
        Object store = field(SoundServer.class, null, "store");
        Map<Long, JsonObject> sounds = (Map<Long, JsonObject>) field(store.getClass(), store, "sounds");
        Map<Long, Long> soundAlbum = (Map<Long, Long>) field(store.getClass(), store, "soundAlbum");
        for (long id = 9001; id <= 9000 + count; id++) {
            JsonObject sound = new JsonObject();
            sound.addProperty("id", id);
            sound.addProperty("title", prefix + id);
            sound.addProperty("duration", 1000);
            sounds.put(id, sound);
            soundAlbum.put(id, 1L);
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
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
