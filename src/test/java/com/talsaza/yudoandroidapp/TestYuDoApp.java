package com.talsaza.yudoandroidapp;

import com.facebook.soloader.SoLoader;
import com.talsaza.yudoandroidapp.host.backend.Backend;

/**
 * Robolectric picks this Application (Test + the manifest's name) for tests: the JVM has no
 * Android native libraries to unpack, so SoLoader runs in its test mode, and the backend
 * stand-in is started first; the rest is YuDoApp.
 */
public class TestYuDoApp extends YuDoApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // The app reads its backend URL once, so the backend stand-in runs before anything asks.
        Backend.get();
        super.onCreate();
    }
}
