/*
 * Opens SplashActivity with ACTION_VIEW links whose redirectTo query picks a target. Each test
 * checks which screen is started next and with which extras; mass-apply links also check the
 * dialog shown and the jobs the backend records as applied. The open helper clears previously
 * started activities first, so one test can open several links in a row and each check sees only
 * its own link's stack. Every test signs in through signInOnboarded.
 */
package com.valvarex.hunted.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.StackRecorder;
import com.valvarex.hunted.login.new_login.account_details.NewAccountDetailActivity;
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Links carrying redirectTo, as the splash screen hands them to its deep-link handler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class DeepLinkTest {
    private static SplashActivity open(String query) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the last link's whole stack
        // The query is pasted in unescaped. A query such as jobPage&jobId=job-5 therefore becomes
        // two parameters, redirectTo=jobPage and jobId=job-5.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hunted://open?redirectTo=" + query));
        return Robolectric.buildActivity(SplashActivity.class, link).setup().get();
    }

    @Test
    public void massApplyLinkAppliesToAllItsJobsThenGoesHome() {
        Accounts.signInOnboarded();
        SplashActivity splash = open("massApplyPopup&jobIdList=job-4+job-5");
        Dialog[] applied = new Dialog[1];
        TestSupport.waitUntil("the applied dialog", () -> (applied[0] = ShadowDialog.getLatestDialog()) != null && applied[0].isShowing());
        // The backend is the proof of applying: both ids from the list must be recorded for the
        // signed-in account.
        assertTrue(TestHunterApplication.backend.appliedJobIds("sam@example.com").containsAll(java.util.List.of("job-4", "job-5")));
        assertEquals(splash.getString(R.string.n), ((TextView) applied[0].findViewById(R.id.cc)).getText().toString());
        // Nothing is started while the dialog is showing; home opens only after the click below.
        assertNull(shadowOf(splash).getNextStartedActivity());

        applied[0].findViewById(R.id.J8).performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void aMassApplyLinkWithAClosedJobAppliesToNoneAndGoesHome() {
        Accounts.signInOnboarded();
        TestHunterApplication.backend.expireJob("job-6");
        SplashActivity splash = open("massApplyPopup&jobIdList=job-1,job-6");
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(splash).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        // Checking job-1 as well shows the open job is not applied either when a closed job shares
        // its list.
        assertTrue(TestHunterApplication.backend.appliedJobIds("sam@example.com").stream().noneMatch(id -> id.equals("job-1") || id.equals("job-6")));
    }

    @Test
    public void aOneLinkLinkReachesTheAppAndOpensItsTarget() {
        Accounts.signInOnboarded();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://hunted.onelink.me/a1b2?redirectTo=profile"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest: this https link, marked
        // browsable, must resolve to SplashActivity.
        android.content.pm.ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), app.activityInfo.name);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent home = TestSupport.nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // redirectTo=profile maps to MY_SONIC_CV, passed as an ordinal. The default of -1 makes a
        // missing extra fail the check.
        assertEquals(NotificationType.MY_SONIC_CV.ordinal(), home.getIntExtra("notificationType", -1));
    }

    @Test
    public void otherTargetsOpenTheirScreen() {
        Accounts.signInOnboarded();
        // Each row holds the redirectTo query, the notification type HomeActivity must receive,
        // and an extra key with its expected value. Rows with nothing else to check carry nulls
        // there.
        Object[][] links = {
                {"jobPage&jobId=job-5", NotificationType.NEW_JOB, "JOB_ID", "job-5"},
                {"articlePage&articleId=a1", NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION, "articleId", "a1"},
                {"applied_applications", NotificationType.FEEDBACKLOOP_NOTIFICATION, null, null},
                {"profile", NotificationType.MY_SONIC_CV, null, null},
                {"application", NotificationType.SMART_APPLY, null, null}};
        for (Object[] link : links) {
            Intent home = TestSupport.nextStartedActivity(open((String) link[0]));
            // The query is used as the assertion message, so a failure names its row.
            assertEquals(link[0].toString(), HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(link[0].toString(), ((NotificationType) link[1]).ordinal(), home.getIntExtra("notificationType", -1));
            if (link[2] != null) assertEquals(link[3], home.getStringExtra((String) link[2]));
        }

        // A resetPassword link goes to NewAccountDetailActivity instead of home, carrying the
        // email and verification code in a UserPasswordModel.
        Intent reset = TestSupport.nextStartedActivity(open("resetPassword&email=sam@example.com&verificationCode=123456"));
        assertEquals(NewAccountDetailActivity.class.getName(), reset.getComponent().getClassName());
        UserPasswordModel model = reset.getParcelableExtra("passwordModel");
        assertEquals("sam@example.com", model.getUserEmail());
        assertEquals("123456", model.getVerificationCode());
    }
}
