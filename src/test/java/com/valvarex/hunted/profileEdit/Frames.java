package com.valvarex.hunted.profileEdit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvarex.hunted.TestSupport;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits like TestSupport.waitUntil while the main looper's clock moves on a frame at a time, so layout passes and delayed posts run. */
public final class Frames {
    private Frames() {
    }

    public static void until(String what, BooleanSupplier condition) {
        TestSupport.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }
}
