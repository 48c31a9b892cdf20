package com.valvarex.hunted.login;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.LoginNewActivityBinding;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;

/**
 * Google sign-in from the login screen. Google's sign-in host is not here: the test answers the sign-in request with
 * the SDK's own account type, as the host would, and the app posts it to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class GoogleSignInTest {
    @Test
    public void newGoogleUserIsSignedUpAfterACancelledTry() {
        Accounts.signOut();
        NewLoginContentActivity login = Robolectric.buildActivity(NewLoginContentActivity.class).setup().get();
        LoginNewActivityBinding screen = LoginNewActivityBinding.bind(Screens.content(login));
        TestSupport.waitUntil("the login screen", () -> screen.forgotButton.hasOnClickListeners());
        ShadowActivity shadow = shadowOf(login);

        screen.forgotButton.performClick();
        assertNull("terms not accepted yet", shadow.peekNextStartedActivityForResult());

        screen.termsText.performClick();
        // A cancelled Google screen leaves the user on the login screen without a session.
        screen.forgotButton.performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        Screens.later(500);
        assertNull(shadow.getNextStartedActivity());
        assertNull(JobSeekerSingleton.getJobSeeker());

        screen.forgotButton.performClick();
        // The SDK's own sign-in screen was asked for; its answer comes back as the SDK sends it.
        Intent request = shadow.getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.getComponent().getClassName());
        String email = Accounts.freshEmail();
        GoogleSignInAccount account = GoogleSignInAccount.zab("g-" + email, "id-token", email, "Jo Bloggs", "Jo", "Bloggs",
                null, 0L, "g-" + email, new HashSet<>());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals(ChooseJobActivityOnBoarding.class.getName(),
                TestSupport.nextStartedActivity(login).getComponent().getClassName());
        assertEquals(email, JobSeekerSingleton.getJobSeeker().getEmail());
        assertEquals("Jo", backend.jobSeeker(email).get("firstName").getAsString());
    }
}
