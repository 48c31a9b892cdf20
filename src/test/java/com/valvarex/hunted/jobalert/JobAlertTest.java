package com.valvarex.hunted.jobalert;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.databinding.HomeSearchBarBinding;
import com.valvarex.hunted.databinding.JobAlertActivityLayoutBinding;
import com.valvarex.hunted.databinding.JobAlertInSettingsActivityLayoutBinding;
import com.valvarex.hunted.home.Feed;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.jobalert.alert_list.JobAlertDataModel;
import com.valvarex.hunted.jobalert.alert_list.JobAlertListActivity;
import com.valvarex.hunted.jobalert.pop_up.JobAlertActivity;
import com.valvarex.hunted.jobalert.pop_up.JobAlertInformationHandler;
import com.valvarex.hunted.map_picker.MapActivity;
import com.valvarex.hunted.profileEdit.SignIn;
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class JobAlertTest {
    @Test
    public void thePopUpAfterASearchTurnsItsAlertOffAndTheListTurnsItOn() throws Exception {
        SignIn.sam();
        clearPopUp();
        HomeActivity home = Feed.open("Waiter", Feed.MANCHESTER);
        // Each search sets up its alert; the app keeps the pop-up's content and shows it after the next search.
        waitUntil("the pop-up content", () -> savedPopUp() != null);
        HomeSearchBarBinding.bind(home.homeSearchBarLayout).searchInput.performClick();
        shadowOf(home).receiveResult(Feed.startedForResult(home, MapActivity.class).intent, Activity.RESULT_OK, new Intent());
        Intent[] popUp = new Intent[1];
        waitUntil("the pop-up", () -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && JobAlertActivity.class.getName().equals(next.getComponent().getClassName())) popUp[0] = next;
            return popUp[0] != null;
        });
        assertTrue(alert("Waiter in Manchester").getAlertEnable());

        ActivityController<JobAlertActivity> shown = Robolectric.buildActivity(JobAlertActivity.class, popUp[0]).setup();
        JobAlertActivity screen = shown.get();
        JobAlertActivityLayoutBinding popUpView = JobAlertActivityLayoutBinding.bind(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        waitUntil("the pop-up text", () -> "Job alerts are on".contentEquals(popUpView.permissionHeading.getText()));
        assertTrue(popUpView.permissionMessage.getText().toString().contains("Waiter"));
        popUpView.enableButton.performClick();
        waitUntil("the pop-up to close", screen::isFinishing);
        shown.pause().stop().destroy();
        assertFalse(alert("Waiter in Manchester").getAlertEnable());

        JobAlertListActivity list = Robolectric.buildActivity(JobAlertListActivity.class).setup().get();
        RecyclerView rows = JobAlertInSettingsActivityLayoutBinding.bind(
                ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).jobAlertRecyclerView;
        waitUntil("the alerts", () -> rows.getChildCount() > 0);
        AppCompatCheckBox toggle = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).<android.widget.TextView>findViewById(R.id.display_name).getText().toString().equals("Waiter in Manchester"))
                toggle = rows.getChildAt(i).findViewById(R.id.jobAlertCheckbox);
        }
        assertFalse(toggle.isChecked());
        toggle.performClick();
        waitUntil("the alert to be on", () -> alert("Waiter in Manchester").getAlertEnable());
        assertTrue(toggle.isChecked());
    }

    private static void clearPopUp() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DataStoreKeysHelper.INSTANCE.clearJobAlertResponse(cont));
    }

    private static Object savedPopUp() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> JobAlertInformationHandler.Companion.loadScreenConfig(cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JobAlertDataModel.JobAlert alert(String name) {
        try {
            for (JobAlertDataModel.JobAlert a : HunterApplication.getApiService().fetchAllJobAlerts().execute().body().getData())
                if (name.equals(a.getName())) return a;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no alert named " + name);
    }
}
