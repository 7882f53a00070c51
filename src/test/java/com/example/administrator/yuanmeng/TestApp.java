package com.example.administrator.yuanmeng;

/**
 * The app under Robolectric. Host set-up only: Fresco's SoLoader needs a native library folder, which
 * Robolectric leaves unset.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        // Must run before super.onCreate, because the SoLoader set-up in the app's onCreate reads
        // this folder.
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
