package com.dallevex.soundzone.module.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.soundzone.OpenScreens;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.RequestedServices;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.module.report.ReportActivity;
import com.dallevex.soundzone.module.report.ReportInfo;
import com.dallevex.soundzone.module.search.SearchActivity;
import com.dallevex.soundzone.net.SoundRepository;
import com.dallevex.soundzone.ui.widget.ShareDialog;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album detail screen of album 1 (three sounds, 102 collected), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoundDetailFragmentTest {
    private SoundDetailActivity activity;
    private SoundDetailMainFragment main;

    @Before
    public void openAlbum() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        Intent intent = new Intent().putExtra("soundPackInfo", new SoundPackInfo(1));
        activity = OpenScreens.open(SoundDetailActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        main = (SoundDetailMainFragment) activity.getRootFragment();
        waitUntil(() -> list(0).getAdapter().getItemCount() == 3 && list(1).getAdapter().getItemCount() == 1);
    }

    @After
    public void stopServer() {
        OpenScreens.closeAll();
        AudioPlayerManager.getInstance().releaseForSource("");
        // Let go of the download service started by hand, as a later test's app has not started it.
        FileDownloader.getImpl().unBindService();
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void listsTheAlbumsSoundsAndARowPlaysIt() throws Exception {
        assertEquals("开黑必备语音", text(main.getRootView(), R.id.soundpack_name_tv));
        assertEquals("小明", text(main.getRootView(), R.id.soundpack_user_tv));
        assertEquals("集合啦，准备开黑", text(row(0, 0), R.id.detail_title_tv));
        assertEquals("救救我，我被包围了", text(row(1, 0), R.id.detail_title_tv));
        // Scrolled past the header, the bar shows the title.
        main.scrollLayout.scrollTo(0, 10000);
        assertTrue(main.scrollLayout.isSticky());
        assertEquals("开黑必备语音", main.titleView.getText().toString());

        row(0, 0).findViewById(R.id.player_view).performClick();
        // Its download ends in this test, not in a later one.
        waitUntil(() -> RequestedServices.start() && voiceReported("101", "play") && AudioPlayerManager.getInstance().getPlayState() != 1);
        assertTrue(AudioPlayerManager.getInstance().getCurrentUrl().endsWith("/files/sound/101.wav"));

        main.reportButton.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, ((ReportInfo) report.getSerializableExtra("reportInfo")).getObjType());
        main.shareButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void collectingASoundReachesTheServerAndTheCollectedTab() throws Exception {
        row(0, 0).findViewById(R.id.detail_collect_img).performClick();
        // The collected tab reloads from the server, which now holds 101 beside 102.
        waitUntil(() -> list(1).getAdapter().getItemCount() == 2);
        assertEquals("集合啦，准备开黑", text(row(0, 1), R.id.detail_title_tv));
        ImageView icon = row(0, 0).findViewById(R.id.detail_collect_img);
        assertEquals(R.drawable.ic_collect_press, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void threeSharesInARowWithPlayThreeTimesEachPlayTheSoundThreeTimes() throws Exception {
        assertEquals(Arrays.asList(3, 3, 3), SharePlays.of(row(0, 0), 3, 3, 3));
    }

    @Test
    public void aShareFromSearchAfterTheAlbumIsClosedStillPlaysThreeTimes() throws Exception {
        assertEquals(Arrays.asList(3), SharePlays.of(row(0, 0), 3));
        // Back from the album: its callback must not take part in the next screen's share.
        OpenScreens.closeAll();
        SearchActivity search = OpenScreens.open(SearchActivity.class, null);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("大吉大利", true);
        waitUntil(() -> search.findViewById(R.id.detail_share_img) != null);
        assertEquals(Arrays.asList(3), SharePlays.of(search.findViewById(R.id.detail_share_img), 3));
    }

    private RecyclerView list(int tab) {
        return ((SoundDetailFragment) main.pagerAdapter.getItem(tab)).recyclerView;
    }

    private View row(int n, int tab) {
        return list(tab).findViewHolderForAdapterPosition(n).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean voiceReported(String voiceId, String action) {
        for (Map<String, String> record : SoundServer.records()) {
            if ("report/voice".equals(record.get("call")) && voiceId.equals(record.get("voiceId"))
                    && action.equals(record.get("action"))) {
                return true;
            }
        }
        return false;
    }


    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.call());
    }
}
