package com.talsaza.yudoandroidapp;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this Application (Test + the manifest's name) for tests: the JVM has no
 * Android native libraries to unpack, so SoLoader runs in its test mode; the rest is YuDoApp.
 */
public class TestYuDoApp extends YuDoApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
