/*
 * Runs NewAccountDetailActivity's email steps against the test backend. open stores the activity
 * in screen, container reads the fragment container id from the bound layout, and Screens.shown
 * waits for the expected fragment in that container. nextScreen reads the activity started next.
 * The tests cover a new password leading to onboarding, a wrong then a right existing password, a
 * one-time code, a reset through an emailed link opened at the splash screen, and a reset refusing
 * a weak password and a wrong code.
 */
package com.valvarex.hunted.login;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.databinding.AccountDetailEmailLayoutBinding;
import com.valvarex.hunted.databinding.AccountDetailOneTimePasswordLayoutBinding;
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding;
import com.valvarex.hunted.databinding.PasswordDetailLayoutBinding;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.new_login.account_details.AccountType;
import com.valvarex.hunted.login.new_login.account_details.NewAccountDetailActivity;
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel;
import com.valvarex.hunted.login.new_login.account_details.account.NewAccountFragment;
import com.valvarex.hunted.login.new_login.account_details.one_time_code.EnterYourOneTimeCodeFragment;
import com.valvarex.hunted.login.new_login.account_details.password.ExistingAccountPasswordFragment;
import com.valvarex.hunted.login.new_login.account_details.password.PasswordFragment;
import com.valvarex.hunted.login.new_login.account_details.password.ResendEmailFragment;
import com.valvarex.hunted.login.new_login.account_details.password.ResetPasswordFragment;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding;
import com.valvarex.hunted.util.JobSeekerSingleton;
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The email steps of sign-in and sign-up, as NewAccountDetailActivity runs them against the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class EmailSignInTest {
    /**
     * Set by open and read by container and nextScreen, so those helpers work only after open has
     * run.
     */
    private NewAccountDetailActivity screen;

    private NewAccountDetailActivity open(Intent intent) {
        screen = Robolectric.buildActivity(NewAccountDetailActivity.class, intent).setup().get();
        return screen;
    }

    private int container() {
        // The id comes from the layout binding rather than a fixed constant, so it follows
        // whatever container the activity inflates.
        return FragmentContainerLayoutBinding.bind(Screens.content(screen)).container.getId();
    }

    /** Opens the email step, enters the address and waits for the step the backend's provider answer leads to. */
    private <T extends androidx.fragment.app.Fragment> PasswordDetailLayoutBinding enterEmail(String email, Class<T> next) {
        // Every test opens with AccountType.signIn. Which step follows, a new password or an
        // existing one, is decided by the backend's answer and passed in as next.
        open(NewAccountDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), AccountType.signIn));
        AccountDetailEmailLayoutBinding emailStep = AccountDetailEmailLayoutBinding.bind(
                Screens.shown(screen, container(), NewAccountFragment.class).requireView());
        emailStep.emailInput.setText(email);
        emailStep.continueButton.performClick();
        // Both password fragments bind to PasswordDetailLayoutBinding, so callers get the same
        // fields either way.
        return PasswordDetailLayoutBinding.bind(Screens.shown(screen, container(), next).requireView());
    }

    private String nextScreen() {
        return TestSupport.nextStartedActivity(screen).getComponent().getClassName();
    }

    @Test
    public void signUpWithANewPasswordLeadsToOnboarding() {
        // Signing out first clears secure preferences, the cached job seeker and both tokens, so
        // the flow starts with no session.
        Accounts.signOut();
        String email = Accounts.freshEmail();
        PasswordDetailLayoutBinding step = enterEmail(email, PasswordFragment.class);
        step.passwordInput.setText("Password1");
        step.primaryButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), nextScreen());
        assertEquals(email, JobSeekerSingleton.getJobSeeker().getEmail());
        // The address is checked both in the local job seeker and in the backend's record.
        assertEquals(email, backend.jobSeeker(email).get("email").getAsString());
    }

    @Test
    public void existingPasswordSignsInAndAWrongOneIsRefused() {
        // The onboarded sign-in makes sure the account exists with Password1 before signOut drops
        // the session.
        Accounts.signInOnboarded();
        Accounts.signOut();
        PasswordDetailLayoutBinding step = enterEmail("sam@example.com", ExistingAccountPasswordFragment.class);
        step.passwordInput.setText("Wrong123");
        step.primaryButton.performClick();
        // The refusal text appears asynchronously, so it is polled rather than asserted once.
        TestSupport.waitUntil("the refusal", () -> "The password is not correct".equals(step.helperText.getText().toString()));
        // An empty auth token shows the failed attempt left no session behind.
        assertEquals("", JobSeekerViewModel.Companion.getAuthToken());
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());

        step.passwordInput.setText("Password1");
        step.primaryButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals("sam@example.com", JobSeekerSingleton.getJobSeeker().getEmail());
    }

    @Test
    public void oneTimeCodeFromTheEmailSignsIn() {
        Accounts.signInOnboarded();
        Accounts.signOut();
        // The existing-password step's secondary button leads to the one-time-code step.
        enterEmail("sam@example.com", ExistingAccountPasswordFragment.class).secondaryButton.performClick();
        AccountDetailOneTimePasswordLayoutBinding codeStep = AccountDetailOneTimePasswordLayoutBinding.bind(
                Screens.shown(screen, container(), EnterYourOneTimeCodeFragment.class).requireView());
        // The code is the one the backend last issued for this address.
        codeStep.codeInput.setText(backend.lastOneTimeCode("sam@example.com"));
        // On this step, resendButton is the control that submits the entered code.
        codeStep.resendButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals("sam@example.com", JobSeekerSingleton.getJobSeeker().getEmail());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheEmailedLink() {
        // The account is made on the backend alone: the app has no session when the link arrives.
        String email = Accounts.freshEmail();
        Accounts.signOut();
        TestSupport.onBackground(() -> HunterApplication.getApiService().setPassword(new UserPasswordModel(email, "Password1", null, null)).execute());
        // Tapping the first link in the description leads to ResendEmailFragment. Once that
        // fragment shows, the backend has a reset code for the address.
        Screens.tapLink(enterEmail(email, ExistingAccountPasswordFragment.class).descriptionText);
        Screens.shown(screen, container(), ResendEmailFragment.class);
        String code = backend.lastResetCode(email);
        assertNotNull(code);

        // The link in the email opens the app at the splash screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.portal.example/open?redirectTo=resetPassword&email="
                + Uri.encode(email) + "&verification_code=" + code));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash screen's first started activity must be the reset screen, carrying the code
        // in its passwordModel extra.
        Intent reset = TestSupport.nextStartedActivity(splash);
        assertEquals(NewAccountDetailActivity.class.getName(), reset.getComponent().getClassName());
        UserPasswordModel model = reset.getParcelableExtra("passwordModel");
        assertEquals(code, model.getVerificationCode());

        while (org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity() != null) {
            // the rest of the stack under the reset screen
        }
        // The reset intent carries passwordModel, and the activity it opens must show
        // ResetPasswordFragment, which the next line waits for.
        open(reset);
        PasswordDetailLayoutBinding step = PasswordDetailLayoutBinding.bind(
                Screens.shown(screen, container(), ResetPasswordFragment.class).requireView());
        step.passwordInput.setText("Newpass1");
        step.primaryButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), nextScreen());
        // Signing in with the new password only succeeds if the backend stored it.
        assertEquals(email, Accounts.signIn(email, "Newpass1").getEmail());
    }

    @Test
    public void resetRefusesAWeakPasswordAndALinkWithAWrongCode() {
        String email = Accounts.freshEmail();
        Accounts.signOut();
        TestSupport.onBackground(() -> HunterApplication.getApiService().setPassword(new UserPasswordModel(email, "Password1", null, null)).execute());
        open(new Intent(RuntimeEnvironment.getApplication(), NewAccountDetailActivity.class)
                .putExtra("passwordModel", new UserPasswordModel(email, null, null, "000000")));
        PasswordDetailLayoutBinding step = PasswordDetailLayoutBinding.bind(
                Screens.shown(screen, container(), ResetPasswordFragment.class).requireView());
        step.passwordInput.setText("short");
        step.primaryButton.performClick();
        // The weak password is rejected at once, with no wait, using the app's
        // password_validation_error text.
        assertEquals(screen.getString(com.valvarex.hunted.R.string.password_validation_error), step.helperText.getText().toString());

        step.passwordInput.setText("Newpass1");
        step.primaryButton.performClick();
        TestSupport.waitUntil("the refusal", () -> "This reset link is no longer valid".equals(step.helperText.getText().toString()));
        // The old password still signs in, so the refused reset changed nothing.
        assertEquals(email, Accounts.signIn(email, "Password1").getEmail());
    }
}
