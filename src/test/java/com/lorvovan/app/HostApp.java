package com.lorvovan.app;

import com.facebook.soloader.SoLoader;

/**
 * The app as the JVM host runs it: Fresco's native libraries exist for Android devices only, so
 * SoLoader is put in its test mode before the app starts.
 */
public class HostApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
