/*
 * Base for the Robolectric tests: before each test it fully sets up MainActivity, then keeps the
 * activity, the React instance manager of the application's host and its current React context in
 * protected fields. call finds an IMCommon method by name among those marked @ReactMethod, invokes
 * it reflectively, then drains the main looper so posted work has run before assertions. events
 * records device events, while map, list and Calls turn bridge values and callbacks into plain
 * Java values.
 */
package com.dorlatec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does (MainApplication, then MainActivity) and plays JavaScript's part:
 * it calls IMCommon's methods by name, as the bridge does, and listens to device events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ReactInstanceManager host;
    protected ReactApplicationContext reactContext;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        host = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
        reactContext = (ReactApplicationContext) host.getCurrentReactContext();
    }

    protected void call(String method, Object... args) throws Exception {
        NativeModule module = reactContext.getNativeModule("IMCommon");
        // Only the first declared method with that name and the annotation is tried, so overloads
        // are not told apart; args must fit its parameters, or invoke throws
        // IllegalArgumentException.
        for (Method candidate : module.getClass().getDeclaredMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(ReactMethod.class)) {
                candidate.setAccessible(true);
                try {
                    candidate.invoke(module, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the module's own exception so the test sees it directly; an Error
                    // stays wrapped in the InvocationTargetException.
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
                // Callbacks and events that the module posts to the main looper have run before
                // call returns.
                idle();
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What JavaScript receives for the event: each payload, in order. */
    protected List<Object> events(String eventName) {
        List<Object> payloads = new ArrayList<>();
        // Only the first argument of each emit is kept, and only events after this call are
        // caught, so register before the action.
        reactContext.setJSEventListener(eventName, args -> payloads.add(args[0]));
        return payloads;
    }

    /** A map that JavaScript receives, at the top or nested. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> map(Object map) {
        // Bridge maps become HashMaps; values already converted, such as maps nested in a
        // toHashMap result, pass through as they are.
        return map instanceof WritableMap ? ((WritableMap) map).toHashMap() : (Map<String, Object>) map;
    }

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> list(Object array) {
        return (List<Map<String, Object>>) (array instanceof WritableArray ? ((WritableArray) array).toArrayList() : array);
    }

    /** A JavaScript callback: keeps the arguments of each call. */
    protected static class Calls implements Callback {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            calls.add(args);
        }

        /** The first argument of the one call. */
        Object only() {
            org.junit.Assert.assertEquals(1, calls.size());
            return calls.get(0).length > 0 ? calls.get(0)[0] : null;
        }
    }
}
