/*
 * Shows UserNameUpdateDialog over a bare FragmentActivity with a fresh NameUpdateViewModel, and
 * types into its name field through type. A taken name must bring up the error text and disable
 * the set button. A free name must enable the button, and clicking it must then leave the name in
 * the model's name result and close the dialog.
 */
package com.valvarex.hunted.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.ui.dialog.NameUpdateViewModel;
import com.valvarex.hunted.ui.dialog.UserNameUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The community user-name dialog: a taken name is refused after the check, a free one is set. */
@RunWith(RobolectricTestRunner.class)
public class UserNameDialogTest {
    private static void type(UserNameUpdateDialog dialog, String name) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.userNameCommunity)).setText(name);
        // Both waits are needed: the sleep lets real time pass, and idleFor then runs main-looper
        // tasks posted up to 1.1 s ahead, just past the 1 s pause.
        Thread.sleep(1000); // the check waits for a 1 s pause in typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void takenNameIsRefusedAndAFreeOneIsSet() throws InterruptedException {
        Accounts.signIn("sam@example.com", "Password1");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserNameUpdateDialog dialog = new UserNameUpdateDialog(screen, 0);
        NameUpdateViewModel model = new NameUpdateViewModel();
        dialog.setViewModel(model);
        dialog.show();
        TextView error = dialog.findViewById(R.id.errorHint);
        View set = dialog.findViewById(R.id.setMyUserName);

        assertTrue(set.isShown() && ((TextView) set).getText().length() > 0);
        type(dialog, "Julie");
        TestSupport.waitUntil("the taken name to be refused", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("This user name is already taken", error.getText().toString());
        assertFalse(set.isEnabled());

        // The clock's nanoseconds modulo 100000 give a new name on each run, for example
        // 123456784217 becomes sam_84217, so the name is unlikely to be taken already.
        String free = "sam_" + (System.nanoTime() % 100000);
        type(dialog, free);
        TestSupport.waitUntil("the free name to be accepted", set::isEnabled);
        set.performClick();
        TestSupport.waitUntil("the name to be set", () -> free.equals(model.getNameResult().getValue()));
        assertFalse(dialog.isShowing());
    }
}
