package com.dorlatec.myMain;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;

import com.facebook.react.ReactActivity;
import com.reactnativecomponent.splashscreen.RCTSplashScreen;

import java.util.List;

public class MyActivity extends ReactActivity {

    /**
     * Single-URI callback set by the pre-5.0 openFileChooser variants; it stays null when no such
     * chooser is pending.
     */
    public static ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback set by onShowFileChooser; the picker's path list is turned into an array
     * for it.
     */
    public static ValueCallback<Uri[]> uploadMessageAboveL;

    public static void setUploadMessage(final ValueCallback<Uri> uploadMessage) {
        MyActivity.uploadMessage = uploadMessage;
    }

    public static void setUploadMessageAboveL(final ValueCallback<Uri[]> uploadMessageAboveL) {
        MyActivity.uploadMessageAboveL = uploadMessageAboveL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在super.onCreate(savedInstanceState);之前
        RCTSplashScreen.openSplashScreen(this);   //instance of this activity
        super.onCreate(savedInstanceState);
        Log.e("activityName", getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.e("onActivityResult", resultCode+"====="+requestCode+"");
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // On success the picker returns the chosen file paths as the "result" string list
            // extra.
            if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                Log.e("pathList", String.valueOf(pathList));
                // A missing or empty list counts as "nothing chosen": the array callback gets an
                // empty array, the single callback gets null, and both are cleared so the page can
                // start another selection.
                if(null == pathList || pathList.size() == 0){
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    }

                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                    }

                    uploadMessage = null;
                    uploadMessageAboveL = null;
                    return;
                }

                if (uploadMessageAboveL != null) {
                    Uri[] uris = new Uri[pathList.size()];
                    int len = pathList.size();
                    for (int i=0;i<len;i++){
                        uris[i] = Uri.parse("file://" + pathList.get(i));
                    }
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(Uri.parse("file://" + pathList.get(0)));
                    uploadMessage = null;
                }else{
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                }
            }

            // A cancelled pick or a missing intent also answers and clears both callbacks, so no
            // callback stays unresolved after the picker closes.
            if (requestCode == 2000 && (resultCode != Activity.RESULT_OK || data == null)) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                }

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }

                uploadMessage = null;
                uploadMessageAboveL = null;
            }

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a standard system picker intent: ClipData items are read for multi-select, and a
     * non-null data string replaces that array with a single URI. A result other than OK passes
     * null to the callback.
     */
    private void onActivityResultAboveL(final int requestCode, final int resultCode, final Intent intent) {
        Log.e("onActivityResultAboveL", "onActivityResultAboveL");
        if (requestCode != 2000 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
