// Stand-in for the JS bridge's WVJBResponseCallback (cn.xianging.jsbridge): the answer to a
// message from the page.
package cn.xianging.jsbridge;

public interface WVJBResponseCallback {
    void callback(String data);
}
