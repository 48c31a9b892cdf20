/*
 * Drives the app's launch under Robolectric and checks which screen comes next. A signed-out start
 * reaches the login screen, an onboarded account reaches home, and a website job link reaches home
 * carrying the job's id and type. Back on the login screen starts ThemeSplashActivity, which
 * finishes a splash already beneath it. Accounts sets the session before each activity is built,
 * and TestSupport.nextStartedActivity polls the main looper until the started intent appears.
 */
package com.valvarex.hunted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.ThemeSplashActivity;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.login.StackRecorder;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class AppStartTest {
    @Test
    public void newInstallReachesTheLoginScreen() {
        // The session is set before the splash is built, because the splash picks its next screen
        // from it.
        Accounts.signOut();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.later(3000); // a first launch waits up to 2.5 s for the install's attribution
        Intent next = TestSupport.nextStartedActivity(splash);
        System.out.println("Screen reached: " + next.getComponent().getClassName());
        assertEquals(NewLoginContentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserWithACompleteProfileReachesHome() {
        Accounts.signInOnboarded();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same 3000 ms as above, past the first-launch wait.
        Screens.later(3000);
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void websiteJobLinkOpensThatJobOnHome() {
        Accounts.signInOnboarded();
        // The leading digits of the path, 12345, are what must come out as JOB_ID; the rest of the
        // path is not part of the extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/jobs/12345-sous-chef-manchester"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent home = TestSupport.nextStartedActivity(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("12345", home.getStringExtra("JOB_ID"));
        // The type travels as the enum's ordinal, with -1 only if the extra is missing, so
        // reordering NotificationType changes the value expected here.
        assertEquals(NotificationType.NEW_JOB.ordinal(), home.getIntExtra("notificationType", -1));
    }

    @Test
    public void backOnTheLoginScreenClosesTheSplashBeneathIt() {
        Accounts.signOut();
        // The controller is kept rather than the activity, so a new intent can be delivered to
        // this splash later.
        ActivityController<ThemeSplashActivity> beneath = Robolectric.buildActivity(ThemeSplashActivity.class).setup();
        NewLoginContentActivity login = Robolectric.buildActivity(NewLoginContentActivity.class).setup().get();
        login.onBackPressed();
        Intent splash = TestSupport.nextStartedActivity(login);
        assertEquals(ThemeSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash beneath gets the intent anew, as CLEAR_TOP with SINGLE_TOP hands it on.
        beneath.newIntent(splash);
        // Once that intent reaches the existing splash, the splash must finish itself.
        assertTrue(beneath.get().isFinishing());
    }
}
