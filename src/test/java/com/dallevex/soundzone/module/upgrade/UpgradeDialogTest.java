package com.dallevex.soundzone.module.upgrade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.GlobalConfig;
import com.dallevex.soundzone.bean.UpgradeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStreamReader;
import java.net.URL;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @After
    public void stopServer() {
        SoundServer.stop();
    }

    @Test
    public void upgradeEntryDownloadsTheApkAndOpensTheInstaller() throws Exception {
        String base = "http://127.0.0.1:" + SoundServer.start(0) + "/";
        JsonObject reply = new Gson().fromJson(new InputStreamReader(new URL(base + "api/config").openStream(), "UTF-8"), JsonObject.class);
        UpgradeInfo upgrade = new Gson().fromJson(reply.get("data"), GlobalConfig.class).getUpgrade();
        Application app = BaseApp.application;
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpgradeDialog.show(activity, upgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_close).getVisibility());
        dialog.findViewById(R.id.update_btn).performClick();

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = SharedPrefs.getInstance(app).getLong("downloadId", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals(base + "files/soundzone-update.apk", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/" + DownloadHelper.APK_FILE_NAME));

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.dallevex.soundzone.fileprovider/download/" + DownloadHelper.APK_FILE_NAME, install.getDataString());
    }

    @Test
    public void forcedUpgradeCannotBeClosed() {
        UpgradeInfo forced = new UpgradeInfo();
        forced.setForce(1);
        UpgradeDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), forced);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_close).getVisibility());
        dialog.dismiss();
    }
}
