package com.valvarex.hunted.activity;

import backend.BackendStandIn;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.io.UncheckedIOException;
import com.valvarex.hunted.util.HunterConstants;
import com.valvarex.hunted.util.data_store.OneTimePreferencesRepository;
import com.valvarex.hunted.util.data_store.UserPreferencesRepository;

/**
 * Robolectric picks this up in place of HunterApplication: it starts the backend stand-in on a free loopback
 * port, points the app's API and community bases at it and initialises Firebase before the app starts.
 */
public class TestHunterApplication extends HunterApplication {
    public static BackendStandIn backend;
    public static volatile Throwable uncaught;

    private static Object staticField(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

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
        // Robolectric gives each test a new data folder and drops what is left on the main looper between tests,
        // while the repositories keep their DataStores in static fields: an edit made from a main-thread
        // coroutine runs its transform on the main looper, and if that was dropped the store's write lock is
        // never released. Each test's application opens its own stores, as each process of the app does.
        // Likewise Robolectric's reset clears QueuedWork's finishers and then its work without taking its lock, so
        // a SharedPreferences apply() still running from the last test (the analytics SDKs write from their own
        // threads) can leave a finisher whose write was dropped, and the next apply() would wait for it for good.
        try {
            for (Class<?> repository : new Class<?>[] {UserPreferencesRepository.class, OneTimePreferencesRepository.class}) {
                Field instance = repository.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            synchronized (staticField(queuedWork, "sLock")) {
                ((List<?>) staticField(queuedWork, "sFinishers")).clear();
                ((List<?>) staticField(queuedWork, "sWork")).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        // Likewise FacebookInitProvider starts Facebook's SDK there (the manifest declares it).
        com.facebook.FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
