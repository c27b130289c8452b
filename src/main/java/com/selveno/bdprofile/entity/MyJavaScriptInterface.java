/*
 * Relays a string from page JavaScript to a Java listener. The @JavascriptInterface method result
 * forwards its argument only when a listener has been set; otherwise the string is dropped.
 */
package com.selveno.bdprofile.entity;

import android.webkit.JavascriptInterface;

public class MyJavaScriptInterface {
    private Listener listener;
    @JavascriptInterface
    public void result(String result) {
        if (listener != null) {
            listener.result(result);
        }
    }

    public interface Listener {
        void result(String result);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
