package com.dallevex.soundzone.module.report;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.net.SoundRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report screen for album 3, as the album detail's report button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    private ReportActivity activity;
    private ReportFragment fragment;

    @Before
    public void openReport() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        Intent intent = new Intent().putExtra("reportInfo", new ReportInfo(3, 1, 0L));
        activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ReportFragment) activity.getRootFragment();
    }

    @After
    public void stopServer() {
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void aReasonAndTextReachTheServer() throws Exception {
        assertFalse(activity.findViewById(R.id.report_btn).isEnabled());
        choose("人身攻击", "spam");
        assertEquals("4/100", ((TextView) activity.findViewById(R.id.report_count)).getText().toString());
        activity.findViewById(R.id.report_btn).performClick();

        waitUntil(activity::isFinishing);
        Map<String, String> record = SoundServer.records().get(0);
        assertEquals("report/expose", record.get("call"));
        assertEquals("3", record.get("objId"));
        assertEquals("人身攻击spam", record.get("text"));
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedReportSaysSoAndStays() throws Exception {
        SoundServer.stop();
        choose("广告信息", "");
        activity.findViewById(R.id.report_btn).performClick();

        waitUntil(() -> activity.getString(R.string.report_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    private void choose(String reason, String text) {
        for (int i = 0; i < fragment.reasons.size(); i++) {
            if (reason.equals(fragment.reasons.get(i).getText())) {
                ((RecyclerView) activity.findViewById(R.id.report_rv)).findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        ((EditText) activity.findViewById(R.id.report_ed)).setText(text);
        assertTrue(activity.findViewById(R.id.report_btn).isEnabled());
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
