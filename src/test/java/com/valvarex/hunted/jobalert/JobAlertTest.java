/*
 * Tests the job-alert pop-up and the alert list against the backend. homeWithPopUpContent signs
 * in, sets the role "All jobs" and a Manchester search place, clears stored pop-up content, then
 * opens home and waits until loadScreenConfig returns content. alert looks an alert up by name
 * with a fresh fetchAllJobAlerts call each time, so every check reads backend state. The tests
 * scroll home to bring up the pop-up, refuse or allow in it, toggle alerts in
 * JobAlertListActivity, and check that a pop-up with no stored content closes itself.
 */
package com.valvarex.hunted.jobalert;

import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.databinding.JobAlertActivityLayoutBinding;
import com.valvarex.hunted.databinding.JobAlertInSettingsActivityLayoutBinding;
import com.valvarex.hunted.domain.JobAlertStatusModel;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.jobalert.alert_list.JobAlertDataModel;
import com.valvarex.hunted.jobalert.alert_list.JobAlertListActivity;
import com.valvarex.hunted.jobalert.pop_up.JobAlertActivity;
import com.valvarex.hunted.jobalert.pop_up.JobAlertInformationHandler;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobSeekerSingleton;
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class JobAlertTest {
    /**
     * A search place as JSON, parsed by Gson into a LocationSearchDto. Its name is what the
     * expected alert name "All jobs in Manchester" and the pop-up text "near Manchester" contain.
     */
    private static final String MANCHESTER = "{\"id\":\"pl-manchester\",\"name\":\"Manchester\",\"location\":[-2.2426,53.4808],\"type\":\"CITY\"}";

    @Test
    public void aSearchOffersThePopUpWhichTurnsTheAlertOffAndTheListTurnsItOn() {
        HomeActivity home = homeWithPopUpContent();

        // Once the list comes to rest past the pop-up's position, the pop-up comes.
        RecyclerView jobs = home.findViewById(R.id.R5);
        // More than four jobs are needed so the scroll below can carry the list past the pop-up's
        // position.
        waitUntil("the jobs", () -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() > 4);
        // Scrolling to the last item takes the list as far as it goes before it comes to rest.
        jobs.smoothScrollToPosition(jobs.getAdapter().getItemCount() - 1);
        Intent[] popUp = new Intent[1];
        waitUntil("the pop-up", () -> (popUp[0] = shadowOf(home).getNextStartedActivity()) != null && popUp[0].getComponent() != null
                && JobAlertActivity.class.getName().equals(popUp[0].getComponent().getClassName()));
        // The search's alert is already on when the pop-up starts, so the refusal below is what
        // turns it off.
        assertTrue(alert("All jobs in Manchester").getAlertEnable());

        // The recorded intent is not launched by Robolectric, so the pop-up is built from it here.
        ActivityController<JobAlertActivity> shown = Robolectric.buildActivity(JobAlertActivity.class, popUp[0]).setup();
        JobAlertActivityLayoutBinding view = JobAlertActivityLayoutBinding.bind(Screens.content(shown.get()));
        waitUntil("the pop-up text", () -> view.permissionMessage.getText().toString().contains("near Manchester"));
        view.dontAllowButton.performClick();
        waitUntil("the pop-up to close", shown.get()::isFinishing);
        // The finished pop-up is taken through pause, stop and destroy before the backend is read.
        shown.pause().stop().destroy();
        assertFalse(alert("All jobs in Manchester").getAlertEnable());

        JobAlertListActivity list = Robolectric.buildActivity(JobAlertListActivity.class).setup().get();
        RecyclerView rows = JobAlertInSettingsActivityLayoutBinding.bind(Screens.content(list)).jobAlertRecyclerView;
        AppCompatCheckBox[] toggle = new AppCompatCheckBox[1];
        // Each poll scans the laid-out rows by display name; toggle stays null until the alert's
        // row is bound.
        waitUntil("the alert row", () -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if ("All jobs in Manchester".contentEquals(rows.getChildAt(i).<TextView>findViewById(R.id.display_name).getText()))
                    toggle[0] = rows.getChildAt(i).findViewById(R.id.jobAlertCheckbox);
            return toggle[0] != null;
        });
        // Unchecked matches the refusal just made in the pop-up.
        assertFalse(toggle[0].isChecked());
        toggle[0].performClick();
        waitUntil("the alert to be on", () -> alert("All jobs in Manchester").getAlertEnable());
    }

    @Test
    public void withoutContentThePopUpClosesAndAllowingKeepsTheAlertOn() {
        Accounts.signInOnboarded();
        // With stored content cleared, a pop-up built with no intent must finish by itself.
        onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> DataStoreKeysHelper.INSTANCE.clearJobAlertResponse(c)));
        ActivityController<JobAlertActivity> empty = Robolectric.buildActivity(JobAlertActivity.class).setup();
        waitUntil("the empty pop-up to close", empty.get()::isFinishing);
        empty.pause().stop().destroy();

        // Content is stored again through a home search before the pop-up is built a second time.
        homeWithPopUpContent();
        ActivityController<JobAlertActivity> shown = Robolectric.buildActivity(JobAlertActivity.class).setup();
        JobAlertActivityLayoutBinding view = JobAlertActivityLayoutBinding.bind(Screens.content(shown.get()));
        // The "Allow" label on enableButton signals that the content has been loaded into the
        // view.
        waitUntil("the pop-up text", () -> "Allow".contentEquals(view.enableButton.getText()));
        view.enableButton.performClick();
        waitUntil("the pop-up to close", shown.get()::isFinishing);
        shown.pause().stop().destroy();
        // The alert was already on from the search, and allowing must leave it on.
        assertTrue(alert("All jobs in Manchester").getAlertEnable());
    }

    @Test
    public void anAlertWithoutAPlaceIsTurnedOffFromTheList() {
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        // Creates a JOB_SEARCH alert through the API with no place, the last argument being null;
        // it is later found under the name "Chef".
        onBackground(() -> HunterApplication.getApiService().setJobAlertStatus(
                new JobAlertStatusModel("JOB_SEARCH", true, "Chef", "Hospitality", null)).execute());
        JobAlertListActivity list = Robolectric.buildActivity(JobAlertListActivity.class).setup().get();
        RecyclerView rows = JobAlertInSettingsActivityLayoutBinding.bind(Screens.content(list)).jobAlertRecyclerView;
        // A fresh account holds only this alert, so exactly one row is expected.
        waitUntil("the alert row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.jobAlertCheckbox).performClick();
        waitUntil("the alert to be off", () -> !alert("Chef").getAlertEnable());
    }

    /** Home for Sam searching all jobs in Manchester, once the search has stored its pop-up content. */
    private static HomeActivity homeWithPopUpContent() {
        Accounts.signInOnboarded();
        JobSeekerSingleton.getJobSeeker().setMicroRole("All jobs");
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(MANCHESTER, LocationSearchDto.class));
        // Clearing first means the wait below only passes once this home's search has stored new
        // content.
        onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> DataStoreKeysHelper.INSTANCE.clearJobAlertResponse(c)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // loadScreenConfig is a suspend function. runBlocking inside onBackground calls it off the
        // main thread, and the poll repeats until it returns non-null.
        waitUntil("the pop-up content", () -> onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> JobAlertInformationHandler.Companion.loadScreenConfig(c))) != null);
        return home;
    }

    private static JobAlertDataModel.JobAlert alert(String name) {
        // Every call fetches from the backend again. A name with no match throws AssertionError
        // instead of returning null.
        for (JobAlertDataModel.JobAlert a : onBackground(() -> HunterApplication.getApiService().fetchAllJobAlerts().execute().body().getData()))
            if (name.equals(a.getName())) return a;
        throw new AssertionError("no alert named " + name);
    }
}
