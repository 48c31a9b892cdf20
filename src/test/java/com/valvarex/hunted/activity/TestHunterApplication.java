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
        // On a device FirebaseInitProvider does this before Application.onCreate; Robolectric starts no providers.
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
