package com.valvarex.hunted.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A redirectTo=massApplyPopup link applies to its jobs, shows the applied dialog, then goes on to Home. */
@RunWith(RobolectricTestRunner.class)
public class MassApplyLinkTest {
    @Test
    public void massApplyLinkAppliesToAllItsJobs() {
        Accounts.signInOnboarded();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hunted://open?redirectTo=massApplyPopup&jobIdList=job-4,job-5"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Dialog[] applied = new Dialog[1];
        TestSupport.waitUntil("the applied dialog", () -> (applied[0] = ShadowDialog.getLatestDialog()) != null && applied[0].isShowing());
        assertTrue(TestHunterApplication.backend.appliedJobIds("sam@example.com").containsAll(java.util.List.of("job-4", "job-5")));
        assertNull(shadowOf(splash).getNextStartedActivity());

        applied[0].findViewById(R.id.J8).performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(splash).getComponent().getClassName());
    }
}
