/*
 * Covers the version check that SplashActivity makes when it is launched from a deep link.
 * openLink signs in, sets the backend's minimum and latest versions, then builds the splash with
 * the link. updateDialog polls until an alert dialog appears and returns it. The three tests check
 * a forced update (store only, splash finishes), an optional update that can be put off to reach
 * HomeActivity, and an up-to-date app that goes straight on with no dialog.
 */
package com.valvarex.hunted.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.StackRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The force-update check a linked launch makes: must update, may update, or go straight on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class ForceUpdateTest {
    /**
     * Versions are set before the activity is built, so the backend already reports them when the
     * splash starts.
     */
    private static SplashActivity openLink(String minimum, String latest) {
        Accounts.signInOnboarded();
        TestHunterApplication.backend.appVersions(minimum, latest);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hunted://open?redirectTo=profile"));
        return Robolectric.buildActivity(SplashActivity.class, link).setup().get();
    }

    private static AlertDialog updateDialog() {
        AlertDialog[] dialog = new AlertDialog[1];
        // The one-slot array lets the polling lambda hand back the dialog it found.
        TestSupport.waitUntil("the update dialog", () -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null);
        return dialog[0];
    }

    @Test
    public void belowTheMinimumOnlyTheStoreIsOffered() {
        // A minimum of "9.0" is expected to be above the app's own version, which makes the update
        // mandatory.
        SplashActivity splash = openLink("9.0", "9.0");
        AlertDialog dialog = updateDialog();
        // With the negative button gone, the update cannot be put off.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(),
                TestSupport.nextStartedActivity(splash).getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOptionalUpdateCanBePutOff() {
        // A low minimum with a high latest version makes the update optional.
        SplashActivity splash = openLink("1.0", "9.0");
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void anUpToDateAppGoesStraightOn() {
        // With these bounds no dialog is expected. assertNull holds only if no alert dialog has
        // been shown during this test.
        SplashActivity current = openLink("1.3.0", "1.3.92");
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStartedActivity(current).getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
