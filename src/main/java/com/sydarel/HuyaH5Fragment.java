/*
 * Hosts an embedded WebView page and links it to native code through a JavaScript bridge.
 * onCreateView creates and configures the view, then initBridge registers named handlers that the
 * page can call, such as a version query and a close request forwarded to the host's
 * HuyaH5FragmentCallBack. loadUrl and back act on the view made there, so they depend on
 * onCreateView having run.
 */
package com.sydarel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.xianging.jsbridge.WVJBHandler;
import cn.xianging.jsbridge.WVJBResponseCallback;
import cn.xianging.jsbridge.WebViewJsBridge;

import java.util.List;

public class HuyaH5Fragment extends Fragment {

    // 配置
    // 透传给H5的appid列表
    List<String> bizAppids = null;
    public void setBizAppids( List<String> theBizAppids){
        bizAppids = theBizAppids;
    }

    // 消息转发器
    private WebViewJsBridge bridge;

    // 内嵌H5页面
    WebView webView = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Context context = getContext();

        // 创建视图
        webView = new WebView(context);

        // 设置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with clearCache(true) below, this makes each newly created view fetch its pages
        // fresh instead of reusing cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.clearCache(true);

        // 添加消息处理器
        initBridge();

        return webView;
    }

    /**
     * A call made before onCreateView is dropped, not queued.
     */
    public void loadUrl( String  url){
        if( webView != null)
            webView.loadUrl(url);
    }

    /**
     * It returns true when it used up a back step, so the caller can do its own back handling on
     * false. It requires onCreateView to have run.
     */
    public boolean back(){
        if( webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    //////////////////////////////////////////////////
    public interface HuyaH5FragmentCallBack{
        void close();
    }
    HuyaH5FragmentCallBack mCallBack  = null;
    /**
     * The close handler reads mCallBack each time it is invoked, so setting it after the page has
     * loaded still takes effect.
     */
    public void setCallBack(HuyaH5FragmentCallBack callBack)
    {
        mCallBack = callBack;
    }

    // 添加消息转发器
    void initBridge()
    {
        // 初始化
        bridge = WebViewJsBridge.bridgeForWebView( webView);

        // 取版本号
        bridge.registerHandler("HYUDBMSDKVersion", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback responseCallback) {
                // It always answers with this fixed string, whatever data the page sends.
                responseCallback.callback("HYUDBMSDK-1.0");
            }
        });

        // 通用消息
        bridge.registerHandler("HYUDBMSDKCommon", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback responseCallback) {

            }
        });
        bridge.registerHandler("HYUDBMSDKCallback", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback responseCallback) {

            }
        });
        // 关闭消息
        bridge.registerHandler("HYUDBMSDKClose", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback responseCallback) {
                // Closing is left to the host, so with no callback set a close request from the
                // page does nothing here.
                if( mCallBack != null)
                    mCallBack.close();
            }
        });
    }
}
