/*
 * Exercises the map place picker in its home and onboarding flows. searchAndPick types a query
 * into the place search, picks the first suggestion and waits for the address text; it expects the
 * UK region to be set. The home flow also sets a radius and checks both the activity result and
 * the saved kilometres. The onboarding flow checks that the role and place reach the backend. The
 * remaining tests cover the radius minimum, leaving without saving, and whether every suggestion
 * for "L" (UK) and "New" (US) can be confirmed. Region is static state, so the last test restores
 * UK.
 */
package com.valvarex.hunted.map_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.app_configuration.ConfigurationManager;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPickerTest {
    /** Types into the place search and picks the first suggestion, then waits for the centre's address. */
    static void searchAndPick(MapActivity map, String query, String expectedTitle) {
        // The autocomplete fragment's view is itself the AutoCompleteTextView, so its adapter and
        // item listener can be used directly.
        AutoCompleteTextView search = (AutoCompleteTextView) map.getSupportFragmentManager()
                .findFragmentById(R.id.autocomplete_fragment).getView();
        search.requestFocus();
        search.setText(query);
        TestSupport.waitUntil("suggestions", () -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        // The ", UK" suffix depends on the UK region the callers set before opening the map.
        assertEquals(query + ", UK", search.getAdapter().getItem(0));
        // The item listener is called directly with position 0; parent and view are null, so this
        // works only while the listener reads just the position.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TextView title = map.findViewById(R.id.E8);
        TestSupport.waitUntil("the picked place's address", () -> expectedTitle.equals(title.getText().toString()));
        // The bd view is expected to be enabled only after a pick; the minimum-radius test checks
        // it is disabled before one.
        assertTrue(map.findViewById(R.id.bd).isEnabled());
    }

    @Test
    public void homeFlowPicksAPlaceAndRadiusAndSavesThem() {
        Accounts.signIn("sam@example.com", "Password1");
        ConfigurationManager.setUkRegion();
        Intent open = new Intent().putExtra("source_screen_name", "homeActivity");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        searchAndPick(map, "Leeds", "Leeds, LS1");

        SeekBar seekBar = map.findViewById(R.id.p9);
        // setProgress alone does not fire onStopTrackingTouch, so the test calls it on the map
        // layout, which serves as the seek bar's listener.
        seekBar.setProgress(15);
        ((SeekBar.OnSeekBarChangeListener) map.binding.mapLayout).onStopTrackingTouch(seekBar);
        assertTrue(((TextView) map.findViewById(R.id.o9)).getText().toString().contains("15"));

        map.findViewById(R.id.bd).performClick();
        assertTrue(map.isFinishing());
        // A confirmed pick in the home flow finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("Leeds", JobSeekerSingleton.getJobSeeker().getPreferences().getSearchCriteria().getSearchLocation().getName());
        // The slider shows miles in the UK; the account keeps kilometres, as the app stores them.
        double km = JobSeekerSingleton.getJobSeeker().getMaxRadius();
        // The slider's 15 is read as miles, so the stored value must be 15 / 0.621371 ≈ 24.14 km,
        // within 0.01.
        assertEquals(15 / 0.621371, km, 0.01);
        // The backend is updated asynchronously, so the test waits until its maxRadius equals the
        // exact double the local account holds.
        TestSupport.waitUntil("the new radius on the account",
                () -> TestHunterApplication.backend.jobSeeker("sam@example.com").get("maxRadius").getAsDouble() == km);
    }

    @Test
    public void onboardingFlowSavesTheChoicesAndMovesOn() {
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        ConfigurationManager.setUkRegion();
        // The onBoardingSelectionKey parcel carries the role chosen earlier in onboarding; its
        // micro role, Barista, is what must reach the backend.
        Intent open = new Intent().putExtra("source_screen_name", "onboardingflow")
                .putExtra("onBoardingSelectionKey", new com.valvarex.hunted.onboarding.OnBoardingUserSelection("Career change", "Barista", "Hospitality"));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        searchAndPick(map, "Bristol", "Bristol, BS1");

        map.findViewById(R.id.bd).performClick();
        // The onboarding flow moves on to another screen rather than finishing with a result.
        assertNotNull(TestSupport.nextStartedActivity(map));
        JsonObject seeker = TestHunterApplication.backend.jobSeeker(email);
        assertEquals("Barista", seeker.get("microRole").getAsString());
        assertEquals("Bristol", seeker.getAsJsonObject("preferences").getAsJsonObject("searchCriteria")
                .getAsJsonObject("searchLocation").get("name").getAsString());
    }

    @Test
    public void radiusKeepsItsMinimumAndBackLeavesThePlace() {
        Accounts.signIn("sam@example.com", "Password1");
        ConfigurationManager.setUkRegion();
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("source_screen_name", "homeActivity")).setup().get();
        // With no place picked yet, the bd view starts disabled.
        assertFalse(map.findViewById(R.id.bd).isEnabled());
        SeekBar seekBar = map.findViewById(R.id.p9);
        seekBar.setProgress(0);
        // The slider clamps to a floor of 2: a request for 0 reads back as 2, and the label says
        // "2 miles".
        assertEquals(2, seekBar.getProgress());
        assertEquals("2 miles", ((TextView) map.findViewById(R.id.o9)).getText().toString());

        map.findViewById(R.id.l0).performClick();
        assertTrue(map.isFinishing());
        // Leaving through l0 finishes with RESULT_CANCELED, and the account keeps its earlier
        // place, Manchester.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
        assertEquals("Manchester", TestHunterApplication.backend.jobSeeker("sam@example.com").getAsJsonObject("preferences")
                .getAsJsonObject("searchCriteria").getAsJsonObject("searchLocation").get("name").getAsString());
    }

    @Test
    public void everyPlaceTheSearchSuggestsCanBeConfirmed() {
        Accounts.signIn("sam@example.com", "Password1");
        for (String query : new String[]{"L", "New"}) {
            // Each query is searched in its own region: "L" in the UK, "New" in the US.
            if (query.equals("New")) ConfigurationManager.setUsRegion();
            else ConfigurationManager.setUkRegion();
            MapActivity map = Robolectric.buildActivity(MapActivity.class,
                    new Intent().putExtra("source_screen_name", "homeActivity")).setup().get();
            AutoCompleteTextView search = (AutoCompleteTextView) map.getSupportFragmentManager()
                    .findFragmentById(R.id.autocomplete_fragment).getView();
            search.requestFocus();
            search.setText(query);
            // More than one suggestion is required so that the loop below picks more than the
            // first entry.
            TestSupport.waitUntil("suggestions", () -> search.getAdapter() != null && search.getAdapter().getCount() > 1);
            // The suggestion texts are copied before any pick, so the loop works from the list as
            // first shown even if a later pick changes the adapter.
            String[] suggested = new String[search.getAdapter().getCount()];
            for (int i = 0; i < suggested.length; i++) suggested[i] = search.getAdapter().getItem(i).toString();
            TextView title = map.findViewById(R.id.E8);
            for (int i = 0; i < suggested.length; i++) {
                // The place name is the text before the first comma; for "Leeds, UK" the wait is
                // for a title starting "Leeds,".
                String name = suggested[i].split(",")[0];
                search.getOnItemClickListener().onItemClick(null, null, i, 0);
                TestSupport.waitUntil(name + "'s address", () -> title.getText().toString().startsWith(name + ","));
                assertTrue(map.findViewById(R.id.bd).isEnabled());
            }
        }
        ConfigurationManager.setUkRegion();
    }
}
