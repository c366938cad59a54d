/*
 * After AppTest has started the app, checks that native libraries are loaded, that the chat client
 * has a chat manager and that push registration logged a failure. It also checks that the activity
 * shows a React root for the dorlatec component, with IMCommon and RCTWebView registered. It then
 * prints those facts, the native modules and the first push message to standard output.
 */
package com.dorlatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.soloader.SoLoader;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The app's start; `mvn -B test -Dtest=AppStartTest` prints what started. */
public class AppStartTest extends AppTest {

    @Test
    public void startsServicesAndOpensTheReactRoot() {
        assertTrue(SoLoader.isInitialized());
        assertNotNull(EMClient.getInstance().chatManager());
        // A log under the onFailed tag shows that push registration ran and reported failure; the
        // last print shows its first message.
        assertFalse(ShadowLog.getLogsForTag("onFailed").isEmpty());

        // The activity's content frame holds the React root as its first child.
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("dorlatec", root.getJSModuleName());
        assertNotNull(reactContext.getNativeModule("IMCommon"));
        assertTrue(host.getViewManagerNames().contains("RCTWebView"));

        System.out.println("started: " + activity.getApplication().getClass().getSimpleName() + ", "
                + activity.getClass().getSimpleName() + " with root component " + root.getJSModuleName());
        for (NativeModule module : reactContext.getNativeModules()) {
            System.out.println("native module: " + module.getName());
        }
        System.out.println("view managers: " + host.getViewManagerNames());
        System.out.println("push registration: " + ShadowLog.getLogsForTag("onFailed").get(0).msg);
    }
}
