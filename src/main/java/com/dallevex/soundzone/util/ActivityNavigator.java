/*
 * Static helpers that build an Intent for each screen, attach its extras and start it from the
 * given Activity, mostly through startWithSlideAnimation so the transition override runs right
 * after the launch. returnToMain instead clears back to the main screen with a fade and finishes
 * the caller. openQqQrCode launches an external QQ deep link built from a group string and shows a
 * toast when nothing handles it. Some entry points check for a null Activity and return silently;
 * the others use it directly.
 */
package com.dallevex.soundzone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.TestActivity;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.module.browser.BrowserActivity;
import com.dallevex.soundzone.module.collect.CollectActivity;
import com.dallevex.soundzone.module.detail.SoundDetailActivity;
import com.dallevex.soundzone.module.detail.SoundDetailMainFragment;
import com.dallevex.soundzone.module.floatwindow.detect.FloatDetectActivity;
import com.dallevex.soundzone.module.main.MainActivity;
import com.dallevex.soundzone.module.report.ReportActivity;
import com.dallevex.soundzone.module.report.ReportInfo;
import com.dallevex.soundzone.module.search.SearchActivity;

public class ActivityNavigator {

    private static final String TAG = "ActivityUtil";

    public static void returnToMain(Activity context) {
        Intent i = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task; with
        // SINGLE_TOP that instance is reused and receives this intent rather than being recreated.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
        // The fade override must come after startActivity to apply to this launch; finish then
        // closes the calling activity as well.
        context.overridePendingTransition(R.anim.activity_fade_in,
                R.anim.activity_fade_out);
        context.finish();
    }

    public static void openWebPage(Activity context, String title, String url){
        if (context != null){
            // Defaults hide to false; a null Activity is silently ignored here, while the
            // four-argument form has no such check.
            openWebPage(context, title, url, false);
        }
    }

    public static void openWebPage(Activity context, String title, String url, boolean hide){
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BrowserActivity.TITLE_EXTRA, title);
        intent.putExtra(BrowserActivity.URL_EXTRA, url);
        intent.putExtra(BrowserActivity.HIDE_EXTRA, hide);
        startWithSlideAnimation(context, intent);
    }

    public static void openSoundDetail(Activity activity, SoundPackInfo pack){
        Intent intent = new Intent(activity, SoundDetailActivity.class);
        intent.putExtra(SoundDetailMainFragment.SOUND_PACK_INFO_KEY, pack);
        startWithSlideAnimation(activity, intent);
    }



    public static void openCollect(Activity activity){
        Intent intent = new Intent(activity, CollectActivity.class);
        startWithSlideAnimation(activity, intent);
    }

    public static void openSearch(Activity activity){
        if (activity != null){
            Intent intent = new Intent(activity, SearchActivity.class);
            startWithSlideAnimation(activity, intent);
        }
    }

    public static void openFloatDetect(Activity activity){
        if (activity != null){
            Intent intent = new Intent(activity, FloatDetectActivity.class);
            startWithSlideAnimation(activity, intent);
        }
    }

    public static void openReport(Activity activity, ReportInfo info){
        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundle = new Bundle();
        // The info is serialized under the key reportInfo, so the receiving screen must read it
        // back with that same key.
        bundle.putSerializable("reportInfo", info);
        intent.putExtras(bundle);
        startWithSlideAnimation(activity, intent);
    }

    /**
     * 结合左滑右滑动画
     */
    private static void startWithSlideAnimation(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition applies to the transition just requested, so it has to follow
        // startActivity: the new screen enters from the right while the current one leaves to the
        // left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 直接启动活动界面
     *
     * @param context Context
     * @param intent  Intent
     */
    private static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 有返回值启动，带左滑右滑动画
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param intent      intent
     */
    private static void startActivityForResultWithAnimation(Activity activity, int requestCode, Intent intent) {
        // requestCode comes back to this activity's onActivityResult, so the caller can tell which
        // launch returned.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

	public static void openTest(Activity activity){
        Intent intent = new Intent(activity, TestActivity.class);
        // Plain launch with the system's default transition, unlike the other entry points.
        activity.startActivity(intent);
    }

    public static void openQqQrCode(Activity activity, String qqGroup) {
        if (activity != null && !TextUtils.isEmpty(qqGroup)) {
            // The group string must hold exactly one '#': for "name#k1" the split gives two parts
            // and k1 is used, while "a#b#c" gives three parts and "name#" gives one (split drops
            // trailing empty strings), so both are ignored.
            String[] result = qqGroup.split("#");
            if (result != null && result.length == 2) {
                String group = result[1];
                if (!TextUtils.isEmpty(group)) {
                    Intent intent = new Intent();
                    // The group key is appended unescaped as the last value of the already encoded
                    // query.
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + group));
                    try {
                        // If no installed app handles this scheme, startActivity throws and the
                        // toast is shown instead.
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.showMessage("未安装手Q或安装的版本不支持");
                    }
                }
            }
        }
    }
}
