package com.valvarex.hunted.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendStandIn;
import kotlin.Unit;

/** The force-update check: below the backend's minimum only the store is offered; an up-to-date app goes on. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    @Test
    public void forceUpdateOffersOnlyTheStoreAndIgnoreGoesOn() throws Exception {
        java.lang.reflect.Field seed = BackendStandIn.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject versions = ((JsonObject) seed.get(TestHunterApplication.backend)).getAsJsonObject("appVersions");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] wentOn = {false};
        ForceUpdateLifeCycleObserver check = new ForceUpdateLifeCycleObserver(screen, screen.getLifecycle(),
                () -> { wentOn[0] = true; return Unit.INSTANCE; }, () -> Unit.INSTANCE);
        versions.addProperty("minimum", "9.0");
        try {
            check.fetchForceUpdateStatus();
            AlertDialog[] dialog = new AlertDialog[1];
            TestSupport.waitUntil("the update dialog", () -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null);
            dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                    shadowOf(screen).getNextStartedActivity().getDataString());
            assertTrue(screen.isFinishing());
        } finally {
            versions.addProperty("minimum", "1.3.0");
        }
        check.fetchForceUpdateStatus();
        TestSupport.waitUntil("the check to pass", () -> wentOn[0]);
    }
}
