/* Stand-in for React Native, whose JavaScript engine cannot run on the JVM. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final Map<String, Callback> mJSEventListeners = new HashMap<>();
    private final Set<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        mNativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public Collection<NativeModule> getNativeModules() {
        return mNativeModules.values();
    }

    /** The JavaScript side's subscription to eventName; events with no listener are dropped. */
    public void setJSEventListener(String eventName, Callback listener) {
        mJSEventListeners.put(eventName, listener);
    }

    /** Only the device event emitter is offered. */
    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
            Callback listener = mJSEventListeners.get(eventName);
            if (listener != null) {
                listener.invoke(data);
            }
        };
        // Any interface other than RCTDeviceEventEmitter makes this cast throw ClassCastException,
        // while React Native returns a proxy for any JavaScript module interface; here an emitted
        // event goes at once, on the calling thread, to the callback set for its name instead of
        // to the JavaScript thread.
        return jsInterface.cast(emitter);
    }

    /** The activity while it is resumed, else null. */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        mCurrentActivity = null;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mLifecycleEventListeners.clear();
    }
}
