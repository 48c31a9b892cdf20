package com.valvarex.hunted.login;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.valvarex.hunted.TestSupport;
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
    private NewAccountDetailActivity screen;

    private NewAccountDetailActivity open(Intent intent) {
        screen = Robolectric.buildActivity(NewAccountDetailActivity.class, intent).setup().get();
        return screen;
    }

    private int container() {
        return FragmentContainerLayoutBinding.bind(Screens.content(screen)).container.getId();
    }

    /** Opens the email step, enters the address and waits for the step the backend's provider answer leads to. */
    private <T extends androidx.fragment.app.Fragment> PasswordDetailLayoutBinding enterEmail(String email, Class<T> next) {
        open(NewAccountDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), AccountType.signIn));
        AccountDetailEmailLayoutBinding emailStep = AccountDetailEmailLayoutBinding.bind(
                Screens.shown(screen, container(), NewAccountFragment.class).requireView());
        emailStep.emailInput.setText(email);
        emailStep.continueButton.performClick();
        return PasswordDetailLayoutBinding.bind(Screens.shown(screen, container(), next).requireView());
    }

    private String nextScreen() {
        return TestSupport.nextStartedActivity(screen).getComponent().getClassName();
    }

    @Test
    public void signUpWithANewPasswordLeadsToOnboarding() {
        Accounts.signOut();
        String email = Accounts.freshEmail();
        PasswordDetailLayoutBinding step = enterEmail(email, PasswordFragment.class);
        step.passwordInput.setText("Password1");
        step.primaryButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), nextScreen());
        assertEquals(email, JobSeekerSingleton.getJobSeeker().getEmail());
        assertEquals(email, backend.jobSeeker(email).get("email").getAsString());
    }

    @Test
    public void oneTimeCodeFromTheEmailSignsIn() {
        Accounts.signInOnboarded();
        Accounts.signOut();
        enterEmail("sam@example.com", ExistingAccountPasswordFragment.class).secondaryButton.performClick();
        AccountDetailOneTimePasswordLayoutBinding codeStep = AccountDetailOneTimePasswordLayoutBinding.bind(
                Screens.shown(screen, container(), EnterYourOneTimeCodeFragment.class).requireView());
        codeStep.codeInput.setText(backend.lastOneTimeCode("sam@example.com"));
        codeStep.resendButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals("sam@example.com", JobSeekerSingleton.getJobSeeker().getEmail());
    }
}
