/*
 * A WebChromeClient that turns each JavaScript alert into a callback, confirming it at once and
 * passing its message to the listener if one is set.
 */
package com.dalvenia.mobilebanking.view;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JavaScriptWebView extends WebChromeClient {

    private JavaScriptListener jsListener;

    public interface JavaScriptListener {
        void onJavaScriptResult(String result);
    }

    public void setJsListener(JavaScriptListener jsListener) {
        this.jsListener = jsListener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();

        if (jsListener != null) {
            jsListener.onJavaScriptResult(message);
        }

        // Returning true tells the WebView the alert was handled, so no dialog is shown.
        return true;
    }

}
