/*
 * Exercises the account settings screens under Robolectric against the backend that
 * TestHunterApplication starts. Each test signs in through Accounts, builds a screen and clicks
 * through it with view-binding classes. It then checks the next started activity, the session left
 * in JobSeekerSingleton, the dialogs shown or what the backend received. The private helpers read
 * dialogs as a person would: nextDialog waits for a dialog newer than the one given, visibleButton
 * checks a button is shown with its word, and dialogText gathers every piece of text in the
 * dialog's window.
 */
package com.valvarex.hunted.account;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.account.contact_us.ContactUs;
import com.valvarex.hunted.account.delete_account.DeleteAccountActivity;
import com.valvarex.hunted.account.setting.AccountSetting;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.databinding.AccountSettingsLayoutBinding;
import com.valvarex.hunted.databinding.ChangeEmailBinding;
import com.valvarex.hunted.databinding.ContactUsLayoutBinding;
import com.valvarex.hunted.databinding.DeleteAccountLayoutBinding;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.login.StackRecorder;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;
import com.valvarex.hunted.onboarding.change_email.ChangeEmailAddressActivity;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account settings jobs: log out, delete the account, change the e-mail, contact us and impersonation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class AccountTest {
    /**
     * Polls until ShadowDialog's latest dialog is non-null and is not previous, so passing the
     * last dialog seen waits for the next one, while null accepts any. The one-element array
     * carries the dialog out of the lambda, which cannot assign a local.
     */
    private static Dialog nextDialog(Dialog previous) {
        Dialog[] found = new Dialog[1];
        TestSupport.waitUntil("a dialog", () -> (found[0] = ShadowDialog.getLatestDialog()) != null && found[0] != previous);
        return found[0];
    }

    @Test
    public void logOutEndsTheSessionAndShowsLogin() {
        Accounts.signIn("sam@example.com", "Password1");
        // The device id is set before the settings screen is built, so it is in place for anything
        // the log-out reads.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        AccountSetting settings = Robolectric.buildActivity(AccountSetting.class).setup().get();
        // In this layout the first option is the one that logs out, as the assertions below show.
        AccountSettingsLayoutBinding.bind(Screens.content(settings)).firstOptionButton.performClick();
        // Lets 300 ms of posted work run before polling for the next screen.
        Screens.later(300);
        assertEquals(NewLoginContentActivity.class.getName(),
                TestSupport.nextStartedActivity(settings).getComponent().getClassName());
        // A null job seeker shows the session held in memory was cleared, not only that the screen
        // changed.
        assertNull(JobSeekerSingleton.getJobSeeker());
    }

    @Test
    public void deleteAccountIsConfirmedThenRequestedThenLeadsToLogin() {
        // A fresh address, so deleting the account does not touch the account other tests sign in
        // with.
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        android.view.View deleteButton = DeleteAccountLayoutBinding.bind(Screens.content(screen)).actionButton;
        assertTrue(deleteButton.isShown());

        deleteButton.performClick();
        // Null here, since any dialog counts as the first one.
        Dialog confirm = nextDialog(null);
        assertTrue(confirm.isShowing());
        assertTrue(dialogText(confirm).contains("Delete your account"));
        // Choosing No closes the confirmation without sending anything.
        visibleButton(confirm, R.id.H8, "No").performClick();
        assertFalse(confirm.isShowing());
        Screens.later(300);
        // After time has passed, the latest dialog is still the closed confirmation, so No led to
        // no further dialog.
        assertEquals(confirm, ShadowDialog.getLatestDialog());

        deleteButton.performClick();
        // Passing the old confirmation makes the wait return the new one rather than the closed
        // dialog.
        confirm = nextDialog(confirm);
        visibleButton(confirm, R.id.pa, "Yes").performClick();

        // The dialog after Yes reports the deletion, and its text is matched only in part.
        Dialog done = nextDialog(confirm);
        assertTrue(dialogText(done).contains("remove your data within 30 days"));
        visibleButton(done, R.id.pa, "OK").performClick();
        assertFalse(done.isShowing());
        // Only after OK on that second dialog does the screen move to login.
        assertEquals(NewLoginContentActivity.class.getName(),
                TestSupport.nextStartedActivity(screen).getComponent().getClassName());
    }

    @Test
    public void anInvalidNewEmailIsRefusedWithADialogThatOkCloses() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        ChangeEmailAddressActivity screen = Robolectric.buildActivity(ChangeEmailAddressActivity.class).setup().get();
        ChangeEmailBinding form = ChangeEmailBinding.bind(screen.findViewById(R.id.mainLayout));
        // Text that is not an address, so submitting should bring up the invalid_email dialog.
        form.emailInput.setText("not-an-email");
        form.submitButton.performClick();

        Dialog invalid = nextDialog(null);
        assertTrue(dialogText(invalid).contains(screen.getString(R.string.invalid_email)));
        // The word on this button is the lower-case "ok", compared exactly.
        visibleButton(invalid, R.id.J8, "ok").performClick();
        assertFalse(invalid.isShowing());
    }

    @Test
    public void contactUsSendsTheMessageButRefusesOneUnderSixCharacters() {
        Accounts.signIn("sam@example.com", "Password1");
        ContactUs screen = Robolectric.buildActivity(ContactUs.class).setup().get();
        ContactUsLayoutBinding form = ContactUsLayoutBinding.bind(Screens.content(screen));
        // The count is taken first because the backend is created once and keeps messages from
        // earlier tests.
        int before = backend.contactMessages().size();

        // "Help!" is five characters, one under the six the test name gives as the least accepted.
        form.editText.setText("Help!");
        form.button.performClick();
        assertEquals(screen.getString(R.string.feedback_too_short), ShadowToast.getTextOfLatestToast());
        // The toast alone answers the short message: the backend's count is unchanged.
        assertEquals(before, backend.contactMessages().size());

        // nanoTime makes the message unique, so contains() below cannot match one sent by an
        // earlier test.
        String message = "Please call me about the chef job " + System.nanoTime();
        form.editText.setText(message);
        form.button.performClick();
        // The screen finishing is the sign the message was sent.
        TestSupport.waitUntil("the screen to close", screen::isFinishing);
        assertTrue(backend.contactMessages().contains(message));
    }

    @Test
    public void impersonationSignsInAsTheChosenUser() {
        // The impersonation role on the signed-in account is what makes the settings screen show
        // its impersonation box, as the next assertion checks.
        Accounts.signIn("sam@example.com", "Password1").setRole("JOBSEEKER_IMPERSONATION");
        AccountSetting settings = Robolectric.buildActivity(AccountSetting.class).setup().get();
        AccountSettingsLayoutBinding screen = AccountSettingsLayoutBinding.bind(Screens.content(settings));
        assertTrue(screen.impersonateLayout.getRoot().isShown());

        screen.impersonateLayout.editText.setText("alex@example.com");
        screen.impersonateLayout.button.performClick();
        // This only waits for some activity to start; which one is not checked, only the account
        // swap below.
        TestSupport.nextStartedActivity(settings);
        assertEquals("alex@example.com", JobSeekerSingleton.getJobSeeker().getEmail());
    }

    /** The dialog's button as a person sees it: shown, carrying the word, in a colour other than its fill. */
    private static TextView visibleButton(Dialog dialog, int id, String word) {
        TextView button = dialog.findViewById(id);
        assertTrue(dialog.isShowing());
        assertTrue(button.isShown());
        assertEquals(word, button.getText().toString());
        // The contrast check applies only to a MaterialButton that has a background tint; other
        // buttons are checked for visibility and word only.
        if (button instanceof MaterialButton && ((MaterialButton) button).getBackgroundTintList() != null) {
            int fill = ((MaterialButton) button).getBackgroundTintList().getDefaultColor();
            // The tint's default colour is compared with the current text colour, because equal
            // colours would hide the word.
            assertNotEquals(fill, button.getCurrentTextColor());
        }
        return button;
    }

    /**
     * Starts from the decor view, so text anywhere in the dialog's window counts, titles and
     * button words included.
     */
    private static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth first: a TextView's text is added on its own line, then a ViewGroup's children are
     * visited in order. A Button is a TextView, so button words are collected too.
     */
    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }
}
