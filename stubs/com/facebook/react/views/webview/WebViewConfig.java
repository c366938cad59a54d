/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.views.webview;

import android.webkit.WebView;

public interface WebViewConfig {
    void configWebView(WebView webView);
}
