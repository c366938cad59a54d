/*
 * Extends the React Native WebView manager so that pages can ask for geolocation through a
 * confirmation dialog and can open an image multi-picker for file inputs. Both constructors build
 * the picker configuration: the limit is 6 images on API 21 and above, otherwise 1, and Picasso
 * loads the thumbnails. createViewInstance installs a WebChromeClient whose file-chooser hooks
 * store the WebView callback in MyActivity's static fields and start the picker with request code
 * 2000. MyActivity.onActivityResult matches that code to deliver the selection. Each new view also
 * gets zoom settings, full-size layout and, on API 21 and above, a block on mixed content.
 */
package com.dorlatec.myMain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.webview.ReactWebViewManager;
import com.facebook.react.views.webview.WebViewConfig;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import it.sephiroth.android.library.picasso.Picasso;

public class MyReactWebViewManager extends ReactWebViewManager {

    /**
     * Applied to each new WebView in createViewInstance; the no-argument constructor supplies a
     * config that does nothing.
     */
    private WebViewConfig mWebViewConfig;

    private ImgSelConfig config = null;

    /**
     * Stays 1 below Lollipop, where only the single-URI callback is used and it receives just the
     * first path.
     */
    private int maxNum = 1;

    /**
     * Picker grid thumbnails are resized and center-cropped to 250x250, so each cell gets a square
     * bitmap.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Picasso.with(context)
                    .load(path)
                    .resize(250, 250)
                    .centerCrop()
                    .into(imageView);
        }
    };


    /**
     * Builds a multi-select config with a status bar colour and no crop size, unlike the other
     * constructor.
     */
    public MyReactWebViewManager() {
        mWebViewConfig = new WebViewConfig() {
            public void configWebView(WebView webView) {
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxNum = 6;
        }
        // 配置
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#e8e8e8"))
                .btnTextColor(Color.parseColor("#999999"))
                .statusBarColor(Color.parseColor("#3a3a3a"))
                .title("选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#f0f0f0"))
                .maxNum(maxNum)
                .build();
    }

    /**
     * Keeps the given config for createViewInstance and builds the picker config with cropSize(1,
     * 1, 200, 200) but without a status bar colour.
     */
    public MyReactWebViewManager(WebViewConfig webViewConfig) {
        super(webViewConfig);
        mWebViewConfig = webViewConfig;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxNum = 6;
        }
        // 配置
        config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#e8e8e8"))
                .btnTextColor(Color.parseColor("#999999"))
                .title("选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#f0f0f0"))
                .cropSize(1, 1, 200, 200)
                .maxNum(maxNum)
                .build();
    }

    @Override
    protected WebView createViewInstance(final ThemedReactContext reactContext) {
        ReactWebView webView = new ReactWebView(reactContext);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // With no live activity a dialog cannot be shown, so the request is denied at
                // once; the last argument false means the decision is not retained.
                Activity activity = reactContext.getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    callback.invoke(origin, false, false);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage("是否允许 " + origin + " 获取您的位置？")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Grants only this origin, and only for this request, because
                                // retain is false.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog counts as a denial, so the callback is
                                // invoked on every path.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            // Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These openFileChooser overloads are not part of the public WebChromeClient API;
                // WebView versions before 5.0 look them up by signature. All three store the
                // single-URI callback and open the same image picker, ignoring acceptType and
                // capture.
                Log.e("webview", "<3.0");
                MyActivity.setUploadMessage(valueCallback);
                openImageChooserActivity(reactContext);
            }

            // Android 3.0 +
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                Log.e("webview", ">=3.0");
                MyActivity.setUploadMessage(valueCallback);
                openImageChooserActivity(reactContext);
            }

            //Android 4.0 +
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("webview", ">=4.0");
                MyActivity.setUploadMessage(valueCallback);
                openImageChooserActivity(reactContext);
            }

            //Android 5.0 +
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                // fileChooserParams, which holds the accept types and the multiple flag, is only
                // logged, so every file input opens the image picker.
                Log.e("webview", ">=5.0");
                Log.e("webview", fileChooserParams.toString());

                MyActivity.setUploadMessageAboveL(valueCallback);
                openImageChooserActivity(reactContext);
                // Returning true tells the WebView the app will answer the callback, which
                // MyActivity does once the picker result arrives.
                return true;
            }

        });
        // Registers the view for host pause, resume and destroy events from the React context.
        reactContext.addLifecycleEventListener(webView);
        // The custom config runs first, so the zoom, layout and mixed-content settings below take
        // precedence over anything it sets.
        mWebViewConfig.configWebView(webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops https pages from loading http sub-resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return webView;
    }

    private void openImageChooserActivity(ThemedReactContext reactContext) {
        // Request code 2000 must match the check in MyActivity.onActivityResult, or the picker
        // result will not reach the stored callback.
        ImgSelActivity.startActivity(reactContext.getCurrentActivity(), config, 2000);
    }
}
