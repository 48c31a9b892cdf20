package com.valvarex.hunted.activity;

import backend.BackendStandIn;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.io.UncheckedIOException;
import com.valvarex.hunted.util.HunterConstants;

/**
 * Robolectric picks this up in place of HunterApplication: it starts the backend stand-in on a free loopback
 * port, points the app's API and community bases at it and initialises Firebase before the app starts.
 */
public class TestHunterApplication extends HunterApplication {
    public static BackendStandIn backend;
    public static volatile Throwable uncaught;

    @Override
    public void onCreate() {
        if (backend == null) {
            backend = new BackendStandIn();
            int port;
            try {
                port = backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("hunted.api.base", "http://127.0.0.1:" + port);
            System.setProperty("hunted.community.base", "http://127.0.0.1:" + port + "/community/");
        }
        HunterConstants.reloadUrls();
        // Android's runtime always has a default handler for uncaught exceptions (libraries such as Mixpanel end
        // the process when there is none); here it records them so that TestSupport.waitUntil fails on them.
        // AppsFlyer's SDK loads part of itself from dex on its own worker threads, which only ART can do, and
        // Firebase measurement's worker runs bytecode that only ART accepts: their failures there are not the app's.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            error.printStackTrace();
            StackTraceElement[] trace = error.getStackTrace();
            String where = trace.length == 0 ? "" : trace[0].getClassName();
            if (!where.startsWith("com.appsflyer.") && !where.contains(".measurement.")) {
                uncaught = error;
            }
        });
        // On a device FirebaseInitProvider does this before Application.onCreate; Robolectric starts no providers.
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
