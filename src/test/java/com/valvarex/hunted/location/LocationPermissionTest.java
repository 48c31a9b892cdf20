/*
 * Opens MapActivity as the onboarding flow does, through the source_screen_name extra. It must ask
 * for location permissions with request code 1214, including fine location. After both permissions
 * are reported denied and 200 ms of posted main-looper work has run, the map must still be open.
 */
package com.valvarex.hunted.location;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valvarex.hunted.map_picker.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    @Test
    public void onboardingMapAsksForLocationAndCarriesOnWhenRefused() {
        Accounts.signIn("sam@example.com", "Password1");
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("source_screen_name", "onboardingflow")).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        assertEquals(1214, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The refusal comes back under the same request code, with a denied result for each of the
        // two permissions passed.
        map.onRequestPermissionsResult(1214, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // idleFor advances the main looper's clock, so work the activity posts with a delay after
        // the refusal runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(!map.isFinishing());
    }
}
