/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;

/** Opens the root view of getMainComponentName and tells the React context of its lifecycle. */
public class ReactActivity extends Activity {
    private ReactContext mReactContext;

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactInstanceManager manager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        mReactContext = manager.getCurrentReactContext();
        ReactRootView rootView = new ReactRootView(this);
        rootView.startReactApplication(manager, getMainComponentName(), null);
        setContentView(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReactContext.onHostResume(this);
    }

    @Override
    protected void onPause() {
        mReactContext.onHostPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mReactContext.onHostDestroy();
        super.onDestroy();
    }
}
