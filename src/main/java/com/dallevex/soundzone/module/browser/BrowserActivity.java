/*
 * Shows one web page in a WebView that is built in code, taking its title, start URL and
 * copy-button flag from intent extras. initView reads the fields that parseExtras fills, so
 * parseExtras must run first. initView then wires the toolbar buttons, applies the settings,
 * installs the clients and clears cookies before the first load. Links with http or https stay in
 * the same view, and every other scheme goes to other apps through a view intent. Back steps
 * through web history first, and onDestroy takes the view apart once the activity ends.
 */
package com.dallevex.soundzone.module.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.widget.MarqueTextView;
import com.dallevex.soundzone.R;

public class BrowserActivity extends BaseActivity {

    /**
     * Keys callers use to pass the title, the start URL and the hide-copy flag.
     */
    public static final String TITLE_EXTRA = "web_title";
    public static final String URL_EXTRA = "web_url";
    public static final String HIDE_EXTRA = "web_hide";

    private static final String TAG = "BrowserActivity";

    /**
     * Package-private because CopyUrlClickListener reads url and BrowserChromeClient reads title.
     * Only parseExtras ever sets them.
     */
    String url;
    String title;
    private WebView webView;
    private boolean hideCopyButton;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton copyButton;
    private FrameLayout webContainer;
    /**
     * Package-private so BrowserChromeClient can set the page title and drive the progress bar.
     */
    MarqueTextView titleView;
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {

    }

    /**
     * Turns on JavaScript, DOM storage and databases, and turns off cache use and password saving.
     * File-URL pages can't reach other files on API 16 and up. Mixed content is allowed on API 21
     * and up, and the three named JavaScript interfaces are removed above Honeycomb.
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Sets the download listener and chrome client and clears the cache, disk files included, so
     * each session starts with nothing cached.
     */
    private void setupWebView() {
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();

                if (scheme.equalsIgnoreCase("https")
                        || scheme.equalsIgnoreCase("http")) {
                    view.loadUrl(url);
                } else {
                    // non-web schemes are handed to other apps
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        BrowserActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Logger.warn(TAG, "app link web error");
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Empties the process-wide CookieManager of session and stored cookies. Cookie lengths for the
     * URL are logged before and after a sync. Any exception is logged and swallowed, so a cookie
     * failure never stops the page load that follows.
     */
    private void syncCookie(Context context, String url) {
        try {
            // Debuggable builds use the test domain resource and release builds use the production
            // one.
            String cookieDomain = !BaseValue.isDebuggable() ? BaseApp.application.getString(R.string.h5_domain) : BaseApp.application.getString(R.string.test_h5_domain);
            Logger.info("webview: webView.syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String cookie = cookieManager.getCookie(url);
            if (cookie != null) {
                Logger.info("webview: webView.syncCookieOutter.oldCookie", String.valueOf(cookie.length()));
            }
            String domain = ";domain=" + cookieDomain + ";path=/";
            CookieSyncManager.getInstance().sync();
            cookie = cookieManager.getCookie(url);
            if (cookie != null) {
                Logger.info("webview: webView.syncCookie.newCookie", String.valueOf(cookie.length()));
            }
        } catch (Exception e) {
            Logger.error("webview: webView.syncCookie failed", e);
        }

    }


    /**
     * Pause and resume are passed on so the WebView follows the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void parseExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString(TITLE_EXTRA);
            url = extras.getString(URL_EXTRA);
            hideCopyButton = extras.getBoolean(HIDE_EXTRA);
        }
    }


    @Override
    protected void initView() {


        webContainer = findViewById(R.id.web_content);
        titleView = findViewById(R.id.comm_title_tv);
        backButton = findViewById(R.id.comm_back_btn);
        closeButton = findViewById(R.id.comm_close_btn);
        copyButton = findViewById(R.id.comm_copy_btn);
        webView = new WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = findViewById(R.id.web_progress);

        if (hideCopyButton) {
            copyButton.setVisibility(View.GONE);
        }

        // With no title extra, the layout text stays until BrowserChromeClient puts in the page
        // title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        backButton.setOnClickListener(new BackClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        copyButton.setOnClickListener(new CopyUrlClickListener(this));

        // Settings and clients come before loadUrl so the first navigation already uses them, and
        // cookies are cleared before that request.
        initWebSettings();
        setupWebView();
        syncCookie(this, url);

        // A null or empty url loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

}
