/* Stand-in for the splash screen package's native side: the splash screen is not drawn here. */
package com.reactnativecomponent.splashscreen;

import android.app.Activity;

public class RCTSplashScreen {
    public static void openSplashScreen(Activity activity) {
    }
}
