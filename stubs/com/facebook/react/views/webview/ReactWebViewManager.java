/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.views.webview;

import android.webkit.WebView;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public abstract class ReactWebViewManager extends ViewManager<WebView> {

    public ReactWebViewManager() {
    }

    /**
     * The config is ignored here; React Native's manager applies it to each web view it creates.
     */
    public ReactWebViewManager(WebViewConfig webViewConfig) {
    }

    @Override
    public String getName() {
        return "RCTWebView";
    }

    /** Destroyed with its host. */
    protected static class ReactWebView extends WebView implements LifecycleEventListener {
        public ReactWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }

        @Override
        public void onHostResume() {
        }

        @Override
        public void onHostPause() {
        }

        @Override
        public void onHostDestroy() {
            destroy();
        }
    }
}
