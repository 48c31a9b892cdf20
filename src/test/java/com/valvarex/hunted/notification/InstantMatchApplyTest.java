/*
 * Checks that tapping "apply now" on an instant-match notification records an application on the
 * backend. The notification is built from a payload carrying the backend's instant-match token for
 * that account and job. The test inflates its remote views and clicks the U view. It then finds
 * the NotificationIntentService start among the application's started services. The test runs that
 * service by hand and waits for the job to appear among the account's applied jobs and for the
 * confirmation toast.
 */
package com.valvarex.hunted.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.domain.NotificationPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Apply now" on an instant-match notification sends the application with the push's token. */
@RunWith(RobolectricTestRunner.class)
public class InstantMatchApplyTest {
    @Test
    public void applyButtonSendsTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        String email = "sam@example.com";
        // Precondition: the account has not already applied for job-6, so the final check can only
        // pass because of this tap.
        assertFalse(TestHunterApplication.backend.appliedJobIds(email).contains("job-6"));
        NotificationPayload payload = new NotificationPayload("£12 an hour", "Alex", "Diner Co", "Leeds", null, "Line cook",
                "Full time", TestHunterApplication.backend.instantMatchToken(email, "job-6"), null, null, null);
        InstantMatchNotification notification = new InstantMatchNotification(app, payload, "job-6");
        notification.populateNotification(7, new NotificationCompat.Builder(app, "SONICJOBSIDSEEKER").build(), 7);

        // The remote views are inflated into a throwaway parent so their click pending intents can
        // fire as real views.
        notification.getRemoteViews().apply(app, new FrameLayout(app)).findViewById(R.id.U).performClick();
        Intent started = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> NotificationIntentService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // Robolectric records a started service without running it, so the test creates one and
        // hands it the recorded intent.
        Robolectric.buildService(NotificationIntentService.class, started).create().get().onHandleIntent(started);


        // The backend is updated off the test thread, so the test waits for the job to appear.
        TestSupport.waitUntil("the application", () -> TestHunterApplication.backend.appliedJobIds(email).contains("job-6"));
        assertEquals("Your application has been sent!", ShadowToast.getTextOfLatestToast());
    }
}
