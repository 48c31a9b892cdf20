/*
 * Drives a Facebook sign-in for a profile with no e-mail, from the login screen through the
 * change-email step into job onboarding. The GraphAnswer shadow replaces
 * GraphRequest.executeAsync, so any Graph request made during the test completes with the JSON
 * held in the static me field. The test must set me before the login flow sends its profile
 * request. It captures the intent sent to the SDK's FacebookActivity and answers it with a token
 * result built from the SDK's own request. It then follows the started screens and checks the
 * account the backend stores.
 */
package com.valvarex.hunted.login;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.ChangeEmailBinding;
import com.valvarex.hunted.databinding.LoginNewActivityBinding;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;
import com.valvarex.hunted.onboarding.change_email.ChangeEmailAddressActivity;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

/**
 * Facebook sign-in from the login screen. Facebook's host is not here: the test answers its sign-in screen and the
 * Graph /me request with the SDK's own result types, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    /** Graph's answer to every request: the profile in {@link #me}. */
    @Implements(GraphRequest.class)
    public static class GraphAnswer {
        /**
         * Static because each GraphRequest gets its own shadow instance, and all of them must read
         * the profile the test set; if it is still null when a request runs, me.toString() throws
         * a NullPointerException.
         */
        static JSONObject me;
        @RealObject private GraphRequest real;

        @Implementation
        public GraphRequestAsyncTask executeAsync() {
            // Posting to the main looper makes the answer arrive after executeAsync has returned
            // and on the main thread, as a network reply would, not inside the caller's frame; the
            // response carries both the raw text and the parsed object, with no connection.
            new Handler(Looper.getMainLooper()).post(() -> real.getCallback().onCompleted(new GraphResponse(real, null, me.toString(), me)));
            // No task object exists here; the answer reaches the app only through the posted
            // callback.
            return null;
        }
    }

    @Test
    @Config(shadows = {GraphAnswer.class, StackRecorder.class})
    public void facebookAccountWithoutAnEmailGivesOneBeforeOnboarding() throws Exception {
        Accounts.signOut();
        // nanoTime gives each run an id not used before, so the sign-in is for an account the
        // backend has not seen.
        String id = "fb-" + System.nanoTime();
        // The profile has an id and names but deliberately no "email" key, which is what sends the
        // flow to the change-email screen.
        GraphAnswer.me = new JSONObject().put("id", id).put("name", "Jo Bloggs").put("first_name", "Jo").put("last_name", "Bloggs");
        NewLoginContentActivity login = Robolectric.buildActivity(NewLoginContentActivity.class).setup().get();
        LoginNewActivityBinding screen = LoginNewActivityBinding.bind(Screens.content(login));
        // Clicks are meaningful only once the button has its listener, which marks the end of the
        // screen's asynchronous setup.
        TestSupport.waitUntil("the login screen", () -> screen.thirdButton.hasOnClickListeners());
        assertTrue(screen.thirdButton.isShown());
        assertEquals(login.getString(R.string.continue_with_facebook), screen.thirdButton.getText().toString());
        // The terms are accepted first; until then the sign-in buttons start nothing, as the
        // Google test checks for its own button.
        screen.termsText.performClick();
        screen.thirdButton.performClick();

        // Facebook's sign-in screen answers with a token that grants the e-mail permission, but /me has no e-mail.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", request.getComponent().getClassName());
        // The LoginClient.Request the SDK packed into the intent is read back, so the result
        // answers that same request and not a new one.
        LoginClient.Request asked = request.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token lists "email" as granted and uses the profile's id as its user id, so the
        // missing e-mail comes only from the profile; the trailing nulls leave the token's other
        // fields unset.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), id, List.of("email", "public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // RESULT_OK with the result under LoginFragment.RESULT_KEY is the shape the SDK's login
        // fragment reads back from its own screen.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(asked, token)));

        Intent next = TestSupport.nextStartedActivity(login);
        assertEquals(ChangeEmailAddressActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(login).clearNextStartedActivities(); // and the splash started beneath it
        // The change-email screen is built from the very intent the login started, so it receives
        // whatever extras the login passed along.
        ChangeEmailAddressActivity change = Robolectric.buildActivity(ChangeEmailAddressActivity.class, next).setup().get();
        ChangeEmailBinding form = ChangeEmailBinding.bind(change.findViewById(R.id.mainLayout));
        String email = Accounts.freshEmail();
        form.emailInput.setText(email);
        form.submitButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), TestSupport.nextStartedActivity(change).getComponent().getClassName());
        // The first name from the Graph profile reached the backend record found under the typed
        // e-mail, so profile and e-mail ended up in one account.
        assertEquals("Jo", backend.jobSeeker(email).get("firstName").getAsString());
    }
}
