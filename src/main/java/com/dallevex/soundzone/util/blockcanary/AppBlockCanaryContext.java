/*
 * Supplies the settings BlockCanary reads while it watches the main thread for stalls: an install
 * qualifier, a process-based uid, the network type, a 2000 ms block threshold, a dated log folder
 * and one extra whitelisted package. BlockCanaryInstaller passes an instance to
 * BlockCanary.install, and from then on the library calls these providers itself. Whether block
 * notifications are shown follows the block flag kept by CacheFlags. Each detected block also
 * raises a toast. Methods that only call super keep the library's defaults.
 */
package com.dallevex.soundzone.util.blockcanary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.util.DateUtil;
import com.dallevex.soundzone.util.cache.CacheFlags;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {
    private static final String TAG = "AppBlockCanaryContext";

    /**
     * @return qualifier of this installation: version name + version code
     */
    @Override
    public String provideQualifier() {
        // Version name and code are joined with no separator, so name "1.2.0" with code 12 gives
        // "1.2.012". If the package cannot be looked up, the fixed "soundzone" is used instead.
        String qualifier;
        try {
            PackageInfo info = provideContext().getPackageManager()
                    .getPackageInfo(provideContext().getPackageName(), 0);
            qualifier = info.versionName + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            qualifier = "soundzone";
        }
        return qualifier;
    }

    /**
     * @return id made from the process id
     */
    @Override
    public String provideUid() {
        // The uid changes with each process, e.g. pid 4321 gives "4321-0".
        return Process.myPid() + "-0";
    }

    /**
     * @return the current network type
     */
    @Override
    public String provideNetworkType() {
        return NetworkUtils.getNetworkType(provideContext());
    }

    @Override
    public int provideMonitorDuration() {
        return 1;
    }

    @Override
    public int provideBlockThreshold() {
        // Main-thread work that takes longer than 2000 ms is reported as a block.
        return 2000;
    }

    @Override
    public int provideDumpInterval() {
        return super.provideDumpInterval();
    }

    /**
     * Path to save log, one folder per date.
     *
     * @return path of log files
     */
    @Override
    public String providePath() {
        // Logs are grouped into one folder per DateUtil.getDateKey() value. The folder is created
        // if it does not exist yet, and every call logs the path.
        String path = "/soundzone/blockcanary/" + DateUtil.getDateKey() + "/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.i(TAG, "providePath: path = " + path);
        return path;
    }

    /**
     * @return true if the block flag is set
     */
    @Override
    public boolean displayNotification() {
        // The flag is read from preferences on each call rather than cached here.
        return CacheFlags.isBlockEnabled();
    }

    @Override
    public boolean zip(File[] src, File zipFile) {
        return super.zip(src, zipFile);

    }

    @Override
    public void upload(File zippedFile) {
        super.upload(zippedFile);
    }

    @Override
    public List<String> concernPackages() {
        return super.concernPackages();
    }

    @Override
    public boolean filterNonConcernStack() {
        return super.filterNonConcernStack();
    }

    @Override
    public List<String> provideWhiteList() {
        // The package is appended to the list returned by super, so the library's default entries
        // stay in the whitelist alongside it.
        List<String> list = super.provideWhiteList();
        list.add("de.robv.android.xposed");
        return list;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return super.deleteFilesInWhiteList();
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
        // The library's own block handling runs before the toast is shown.
        super.onBlock(context, blockInfo);
        // The path in this message is fixed text and is not taken from providePath().
        ToastHelper.showMessageDefault("产生 UI 卡顿了，请联系开发人员,log 文件在 /storage/emulated/0/soundzone/blockcanary/2018421/");
    }
}
