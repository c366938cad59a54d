/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds every package's native modules, in one context over the application, and view managers. */
public class ReactInstanceManager {
    private final ReactApplicationContext mReactContext;
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Context application, List<ReactPackage> packages) {
        mReactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mReactContext.addNativeModule(module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(mReactContext)) {
                mViewManagers.put(manager.getName(), manager);
            }
        }
    }

    /**
     * Never null in this stub, since the context is made in the constructor; React Native's
     * returns null until its context has been created in the background.
     */
    public ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    public Collection<String> getViewManagerNames() {
        return mViewManagers.keySet();
    }

    public ViewManager createViewManager(String viewManagerName) {
        return mViewManagers.get(viewManagerName);
    }
}
