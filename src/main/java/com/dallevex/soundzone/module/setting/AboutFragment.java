/*
 * About screen: shows the app version and three tappable text links, each opening a web page
 * through a listener that reads a URL from this fragment. The URLs come from application string
 * resources. The service URL is picked once, at class load, between a test resource and a normal
 * one, according to BaseValue.isDebuggable(). The version text is the version name, with the
 * version code appended in debuggable builds.
 */
package com.dallevex.soundzone.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.version.IdentityUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.DefaultPresenter;
import com.dallevex.soundzone.base.ToolbarFragment;
import com.dallevex.soundzone.base.ViewMarker;

public class AboutFragment extends ToolbarFragment implements ViewMarker
{
    /**
     * Read by ServiceClickListener; fixed when the class is first loaded, so later changes to the
     * debuggable flag do not change it.
     */
    public static String serviceUrl;

    static {
        AboutFragment.serviceUrl = (BaseValue.isDebuggable() ? BaseApp.application.getString(R.string.test_service_url) : BaseApp.application.getString(R.string.service_url));
    }

    private TextView dzTextView;
    private TextView hyTextView;
    private TextView versionView;
    private TextView yyTextView;
    /**
     * Read by VzCopyClickListener and YaoguoClickListener, one URL each.
     */
    String vzCopyUrl;
    String yaoguoUrl;

    public AboutFragment() {
        this.vzCopyUrl = BaseApp.application.getString(R.string.vz_copy_url);
        this.yaoguoUrl = BaseApp.application.getString(R.string.yaoguo_url);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAboutPresenter();
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {

        this.versionView = this.findView(R.id.version);
        this.dzTextView = this.findView(R.id.dz_tv);
        this.yyTextView = this.findView(R.id.yy_tv);
        this.hyTextView = this.findView(R.id.hy_tv);
        this.dzTextView.setOnClickListener(new ServiceClickListener(this));
        this.yyTextView.setOnClickListener(new VzCopyClickListener(this));
        this.hyTextView.setOnClickListener(new YaoguoClickListener(this));
        // Example: version name 1.2.0 with version code 15 shows as V1.2.0-15 followed by a line
        // break in debuggable builds, and as V1.2.0 otherwise.
        String version = IdentityUtils.getVersionName(this._mActivity);
        if(BaseValue.isDebuggable()) {
            try {
                version = IdentityUtils.getVersionName(this._mActivity) + "-"
                        + this._mActivity.getPackageManager().getPackageInfo(this._mActivity.getPackageName(), 0).versionCode;
                version = version + "\n";
            }
            catch(Exception e) {
                Logger.e(this, "get version code fail: %s", e);
            }
        }

        this.versionView.setText("V" + version);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_about;
    }

    protected DefaultPresenter createAboutPresenter() {
        return new DefaultPresenter(this);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.setting_about);
    }
}
