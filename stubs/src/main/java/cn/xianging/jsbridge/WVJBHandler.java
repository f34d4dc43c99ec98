// Stand-in for the JS bridge's WVJBHandler (cn.xianging.jsbridge, a WebViewJavascriptBridge port):
// handles one named message from the page.
package cn.xianging.jsbridge;

public interface WVJBHandler {
    void handle(String data, WVJBResponseCallback responseCallback);
}
