package com.valvarex.hunted;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvarex.hunted.activity.TestHunterApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** Waits for the app's asynchronous work (backend calls on OkHttp threads, coroutines) while the main looper runs. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Throwable uncaught = TestHunterApplication.uncaught;
            if (uncaught != null) {
                TestHunterApplication.uncaught = null;
                throw new AssertionError("Uncaught exception on a background thread", uncaught);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }

    /**
     * Runs blocking work (a suspend call wrapped in runBlocking) off the main thread while the main looper runs, as
     * the app's own coroutines would: work that resumes on the main thread cannot finish while it is blocked.
     */
    public static <T> T onBackground(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task, "test-background").start();
        waitUntil("background work", task::isDone);
        // Values the work posted to the main thread (LiveData.postValue) are set before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStartedActivity(Activity activity) {
        Intent[] found = new Intent[1];
        waitUntil("an activity to start", () -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }
}
