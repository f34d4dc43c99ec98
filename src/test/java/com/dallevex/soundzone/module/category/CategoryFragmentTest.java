package com.dallevex.soundzone.module.category;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.module.browser.BrowserActivity;
import com.dallevex.soundzone.module.category.lock.CategoryLock;
import com.dallevex.soundzone.module.detail.SoundDetailActivity;
import com.dallevex.soundzone.module.floatwindow.detect.FloatDetectActivity;
import com.dallevex.soundzone.module.search.SearchActivity;
import com.dallevex.soundzone.net.SoundRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 推荐 page in a host activity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private CategoryHost host;
    private CategoryFragment page;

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
    public void listsTheServersAlbumsAndOpensWhatEachControlNames() throws Exception {
        open();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 20);
        assertEquals("全部", page.tagAdapter.getDatas().get(0).getName());
        assertTrue(page.tagAdapter.getDatas().get(0).isChosed());
        assertSame(page.tagAdapter.getDatas(), page.headerTagAdapter.getDatas());
        assertEquals("开黑必备语音", ((TextView) row(0).findViewById(R.id.txtItemName)).getText().toString());
        assertEquals("12.3W", ((TextView) row(0).findViewById(R.id.txtPlayCount)).getText().toString());

        row(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SoundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((SoundPackInfo) detail.getSerializableExtra("soundPackInfo")).getAlbumId());

        ((ViewGroup) page.headerBanner.getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/pages/guide.html"));

        page.searchView.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        page.permissionText.performClick();
        assertEquals(FloatDetectActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheSecondPage() throws Exception {
        open();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 20);

        page.recyclerContent.smoothScrollToPosition(page.wrapperAdapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> page.categoryAdapter.getItemCount() == 28);
        assertEquals("语音日记 第22期", page.categoryAdapter.getDatas().get(27).getTitle());
    }

    @Test
    public void aLockedAlbumUnlocksAfterItsShare() throws Exception {
        open();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 20);
        page.recyclerContent.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        View badge = row(2).findViewById(R.id.imgLock);
        assertEquals(View.VISIBLE, badge.getVisibility());

        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm"), wechat);
        row(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_tv).performClick();

        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        waitUntil(() -> unlockRecorded());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, page.categoryAdapter.getDatas().get(2).getLock());
        assertTrue(CategoryLock.isLocked(3));
    }

    @Test
    public void withTheServerDownTheErrorViewsRetryLoadsThePage() throws Exception {
        SoundServer.stop();
        open();
        waitUntil(() -> host.findViewById(R.id.refresh_tv) != null && host.findViewById(R.id.refresh_tv).isShown());

        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        host.findViewById(R.id.refresh_tv).performClick();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 20);
        assertTrue(page.recyclerContent.isShown());
    }

    @Test
    public void aTagPageThatFailsShowsARetryRowThatLoadsIt() throws Exception {
        open();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 20);
        SoundServer.stop();
        page.headerTagRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtTag).performClick();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 1 && page.categoryAdapter.getDatas().get(0).isErrorLayout());

        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        shadowOf(Looper.getMainLooper()).idle();
        row(0).findViewById(R.id.refresh_tv).performClick();
        waitUntil(() -> page.categoryAdapter.getItemCount() == 2);
        assertEquals("战场指挥官", page.categoryAdapter.getDatas().get(1).getTitle());
    }

    private void open() {
        host = Robolectric.buildActivity(CategoryHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = (CategoryFragment) host.getRootFragment();
    }

    /** The view of album row n (rows follow the banner and tag headers). */
    private View row(int n) {
        RecyclerView.ViewHolder holder = page.recyclerContent.findViewHolderForAdapterPosition(n + 2);
        return holder.itemView;
    }

    private static boolean unlockRecorded() {
        for (Map<String, String> record : SoundServer.records()) {
            if ("album/unlock".equals(record.get("call")) && "3".equals(record.get("albumId"))) {
                return true;
            }
        }
        return false;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
