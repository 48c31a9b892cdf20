package com.valvarex.hunted.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.LoginNewActivityBinding;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Facebook sign-in from the login screen, up to Facebook's own sign-in screen (Facebook's host is not here).
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    @Test
    public void facebookButtonOpensFacebooksSignInScreen() {
        Accounts.signOut();
        NewLoginContentActivity login = Robolectric.buildActivity(NewLoginContentActivity.class).setup().get();
        LoginNewActivityBinding screen = LoginNewActivityBinding.bind(Screens.content(login));
        TestSupport.waitUntil("the login screen", () -> screen.thirdButton.hasOnClickListeners());
        assertTrue(screen.thirdButton.isShown());
        assertEquals(login.getString(R.string.continue_with_facebook), screen.thirdButton.getText().toString());

        screen.termsText.performClick();
        screen.thirdButton.performClick();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
