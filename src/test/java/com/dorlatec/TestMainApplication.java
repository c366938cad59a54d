package com.dorlatec;

/**
 * Robolectric's stand-in for MainApplication: does the host's part of giving the app a native
 * library folder, which a device sets and SoLoader needs.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        super.onCreate();
    }
}
