package com.valvarex.hunted.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendStandIn;

/** A link opened on a version below the backend's minimum: the update dialog, which only leads to the store. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    @Test
    public void forceUpdateStopsTheLinkAndOpensTheStore() throws Exception {
        Accounts.signInOnboarded();
        java.lang.reflect.Field seed = BackendStandIn.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject versions = ((JsonObject) seed.get(TestHunterApplication.backend)).getAsJsonObject("appVersions");
        versions.addProperty("minimum", "9.0");
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/jobs/12345-sous-chef-manchester"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
            Screens.later(3000);
            System.out.println("DBG started " + shadowOf(splash).getNextStartedActivity() + " app " + shadowOf(splash.getApplication()).getNextStartedActivity() + " dlg " + ShadowAlertDialog.getLatestAlertDialog() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " v " + versions);
            AlertDialog[] dialog = new AlertDialog[1];
            TestSupport.waitUntil("the update dialog", () -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null);
            Screens.later(500);
            assertNull(shadowOf(splash).getNextStartedActivity());

            dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), store.getDataString());
            assertTrue(splash.isFinishing());
        } finally {
            versions.addProperty("minimum", "1.3.0");
        }
    }
}
