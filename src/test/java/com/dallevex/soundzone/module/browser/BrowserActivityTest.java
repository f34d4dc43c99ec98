package com.dallevex.soundzone.module.browser;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @After
    public void stopServer() {
        SoundServer.stop();
    }

    @Test
    public void showsAServerPageWithItsTitleAndCopiesItsLink() throws Exception {
        String url = "http://127.0.0.1:" + SoundServer.start(0) + "/pages/service.html";
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        Intent intent = new Intent(BaseApp.application, BrowserActivity.class).putExtra("web_url", url);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) browser.findViewById(R.id.web_content)).getChildAt(0);

        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "SoundZone");
        assertEquals("SoundZone", ((TextView) browser.findViewById(R.id.comm_title_tv)).getText().toString());

        browser.findViewById(R.id.comm_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String file = url.replace("pages/service.html", "files/soundzone-update.apk");
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/vnd.android.package-archive", 22);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(file, download.getDataString());

        browser.findViewById(R.id.comm_close_btn).performClick();
        assertTrue(browser.isFinishing());
    }
}
