// Stand-in for the JS bridge's WebViewJsBridge (cn.xianging.jsbridge, a WebViewJavascriptBridge
// port): keeps the WebView and the handlers registered by name. It injects no script, so no page
// message reaches the handlers.
package cn.xianging.jsbridge;

import android.util.Log;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewJsBridge {
    private static final String TAG = "WebViewJsBridge";

    private final WebView webView;
    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    private WebViewJsBridge(WebView webView) {
        this.webView = webView;
    }

    public static WebViewJsBridge bridgeForWebView(WebView webView) {
        return new WebViewJsBridge(webView);
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
        Log.d(TAG, "handler registered: " + name);
    }
}
