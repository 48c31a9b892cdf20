/*
 * Covers the onboarding screens, each opened after signing in with an account of its own. The
 * change-email and phone-number tests submit a form and check the next screen and the backend
 * record. The job-role test clicks every tile of the role grid and the all-jobs row. Each tile
 * must open the map with its own role, and a role returned from the title search must reach the
 * map and the account. The last test uses WorkerFilter so suggestions arrive off the main thread
 * as on a device. It picks a role and a place together and checks the saved role, place and
 * unchanged radius.
 */
package com.valvarex.hunted.onboarding;

import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.chatbot.job_title.JobTitleActivity;
import com.valvarex.hunted.databinding.ActivityGetUserPhoneNumberBinding;
import com.valvarex.hunted.databinding.ChangeEmailBinding;
import com.valvarex.hunted.databinding.OnBoardingLayoutBinding;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.login.StackRecorder;
import com.valvarex.hunted.map_picker.MapActivity;
import com.valvarex.hunted.onboarding.change_email.ChangeEmailAddressActivity;
import com.valvarex.hunted.onboarding.get_number.GetUserPhoneNumberActivity;
import com.valvarex.hunted.onboarding.job_role_and_location.JobRoleAndLocationActivity;
import com.valvarex.hunted.onboarding.job_role_and_location.JobRoleAndLocationFragment;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding;
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel;
import com.valvarex.hunted.util.JobSeekerSingleton;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Onboarding screens: change email, phone number, and the job role from the grid or from a title search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class OnboardingTest {
    /**
     * Class name of the next screen started from the given activity.
     */
    private static String next(Activity from) {
        return TestSupport.nextStartedActivity(from).getComponent().getClassName();
    }

    @Test
    public void changedEmailIsSavedAndOnboardingGoesOn() {
        // The account signs in with one fresh address and then changes to a second, so the saved
        // e-mail can only come from the form.
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        String email = Accounts.freshEmail();
        ChangeEmailAddressActivity screen = Robolectric.buildActivity(ChangeEmailAddressActivity.class).setup().get();
        ChangeEmailBinding form = ChangeEmailBinding.bind(screen.findViewById(R.id.mainLayout));
        form.emailInput.setText(email);
        form.submitButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), next(screen));
        assertEquals(email, JobSeekerSingleton.getJobSeeker().getEmail());
        // The backend record is looked up by the new address, so finding it there shows the change
        // was saved.
        assertEquals(email, backend.jobSeeker(email).get("email").getAsString());
    }

    @Test
    public void phoneNumberIsSavedOrSkippedBeforeChoosingAJob() {
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        GetUserPhoneNumberActivity screen = Robolectric.buildActivity(GetUserPhoneNumberActivity.class).setup().get();
        ActivityGetUserPhoneNumberBinding form = ActivityGetUserPhoneNumberBinding.bind(Screens.content(screen));

        // The secondary button moves on without a number.
        form.secondaryButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), next(screen));

        form.chatbotPhoneLayout.phoneInput.setText("7700900456");
        form.primaryButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(), next(screen));
        // Only the end of the stored number is compared, so any prefix added before it does not
        // matter.
        assertTrue(backend.jobSeeker(email).get("phoneNumber").getAsString().endsWith("7700900456"));
    }

    @Test
    public void jobRoleIsChosenFromTheGridOrBySearchingATitle() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // chooseJobAsFirstStep and an empty selection start the screen as the first onboarding
        // step.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseJobActivityOnBoarding.class)
                .putExtra("chooseJobAsFirstStep", true).putExtra("onBoardingSelectionKey", new OnBoardingUserSelection());
        ChooseJobActivityOnBoarding screen = Robolectric.buildActivity(ChooseJobActivityOnBoarding.class, start).setup().get();
        RecyclerView grid = screen.binding.recyclerView;
        TestSupport.waitUntil("the role grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // Every tile of the grid and the all-jobs row below it opens the map with its own role.
        Set<String> picked = new HashSet<>();
        for (int row = 0; row < grid.getAdapter().getItemCount(); row++) {
            // A final copy of the row index for the waiting lambda.
            int at = row;
            // Scrolling first makes sure a view holder is bound for the row before its views are
            // read.
            grid.scrollToPosition(row);
            TestSupport.waitUntil("grid row " + row, () -> grid.findViewHolderForAdapterPosition(at) != null);
            View item = grid.findViewHolderForAdapterPosition(row).itemView;
            // In each array, the first id is the view clicked and the last id is the one whose tag
            // holds the role; for the all-jobs row these differ, and for grid images they are the
            // same view.
            for (int[] ids : new int[][]{{R.id.gridOneImage}, {R.id.gridTwoImage}, {R.id.gridThreeImage}, {R.id.showAllJobs, R.id.showAllJobsTitle}}) {
                View tile = item.findViewById(ids[0]);
                Object role = tile == null ? null : item.findViewById(ids[ids.length - 1]).getTag();
                // Rows lacking a given tile, or tiles with no role tag, are skipped.
                if (role == null) continue;
                tile.performClick();
                Intent map = TestSupport.nextStartedActivity(screen);
                assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
                String chosen = ((OnBoardingUserSelection) map.getParcelableExtra("onBoardingSelectionKey")).getMicroRole();
                assertEquals(((MostSearchedJobModel.MostSearchedJobItem) role).getMicroRole(), chosen);
                picked.add(chosen);
            }
        }
        // The set removes duplicates, so 9 means nine distinct roles were opened: eight grid roles
        // plus All jobs.
        assertEquals("the seed's eight roles and All jobs", 9, picked.size());

        // Searching a title instead: the title screen answers with the role the user picked there.
        screen.binding.frameLayout.performClick();
        // The title search is started for a result, so it shows up in the for-result queue.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(JobTitleActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("micro_role", "Barista").putExtra("macro_role", "Hospitality"));
        Intent map = TestSupport.nextStartedActivity(screen);
        assertEquals("Barista", ((OnBoardingUserSelection) map.getParcelableExtra("onBoardingSelectionKey")).getMicroRole());
        // The chosen role is also set on the local job seeker, not only passed to the map.
        assertEquals("Barista", JobSeekerSingleton.getJobSeeker().getMicroRole());
    }

    /** Filters suggestions on a worker thread and publishes them on the main thread, as Android does (Robolectric filters in place). */
    @org.robolectric.annotation.Implements(android.widget.Filter.class)
    public static class WorkerFilter {
        /**
         * The Filter being shadowed, whose own protected methods do the work.
         */
        @org.robolectric.annotation.RealObject private android.widget.Filter real;

        @org.robolectric.annotation.Implementation
        protected void filter(CharSequence text, android.widget.Filter.FilterListener listener) {
            // The handler is built before the thread starts, so results always come back on the
            // main looper.
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            new Thread(() -> {
                // performFiltering is protected, so it is called by reflection, on the worker
                // thread.
                Object results = org.robolectric.util.ReflectionHelpers.callInstanceMethod(real, "performFiltering",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(CharSequence.class, text));
                // publishResults runs on the main thread; FilterResults is loaded by name because
                // the nested class cannot be named from here.
                main.post(() -> org.robolectric.util.ReflectionHelpers.callInstanceMethod(real, "publishResults",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(CharSequence.class, text),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                                org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.widget.Filter$FilterResults"), results)));
            }).start();
        }
    }

    @Test
    @Config(shadows = WorkerFilter.class)
    public void roleAndPlaceChosenTogetherAreSavedOnTheAccount() {
        String email = Accounts.freshEmail();
        // The account's radius is kept before any change, so the save can be checked against it.
        double radius = Accounts.signIn(email, "Password1").getMaxRadius();
        com.valvarex.hunted.app_configuration.ConfigurationManager.setUkRegion();
        JobRoleAndLocationActivity screen = Robolectric.buildActivity(JobRoleAndLocationActivity.class).setup().get();
        int container = com.valvarex.hunted.databinding.FragmentContainerLayoutBinding.bind(Screens.content(screen)).container.getId();
        OnBoardingLayoutBinding form = OnBoardingLayoutBinding.bind(
                Screens.shown(screen, container, JobRoleAndLocationFragment.class).requireView());
        // Search stays disabled while neither a role nor a place has been chosen.
        assertFalse(form.searchJobsButton.isEnabled());

        form.jobRoleAutoCompleteTextView.setText("Chef");
        // Filtering runs on a worker thread under WorkerFilter, so the suggestions appear later.
        TestSupport.waitUntil("role suggestions", () -> form.jobRoleAutoCompleteTextView.getAdapter().getCount() > 0);
        form.jobRoleAutoCompleteTextView.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertFalse("off until a place is chosen too", form.searchJobsButton.isEnabled());
        // The place query is lower case; the wait below still expects the address to start with
        // "Leeds".
        form.locationAutoCompleteTextView.setText("leeds");
        android.widget.ListAdapter places = form.locationAutoCompleteTextView.getAdapter();
        // More than one place suggestion must be shown before the first is picked.
        TestSupport.waitUntil("place suggestions", () -> places.getCount() > 1);
        // The place row is built by its adapter and clicked itself, so the row's own click
        // handling picks the place.
        places.getView(0, null, new android.widget.FrameLayout(screen)).performClick();
        TestSupport.waitUntil("the place's address", () -> form.locationAutoCompleteTextView.getText().toString().startsWith("Leeds"));

        form.searchJobsButton.performClick();
        TestSupport.nextStartedActivity(screen);
        com.google.gson.JsonObject seeker = backend.jobSeeker(email);
        // The saved role must match the text shown in the role field after the pick.
        assertEquals(form.jobRoleAutoCompleteTextView.getText().toString(), seeker.get("microRole").getAsString());
        assertEquals("Leeds", seeker.getAsJsonObject("preferences").getAsJsonObject("searchCriteria")
                .getAsJsonObject("searchLocation").get("name").getAsString());
        // The search radius the account had is kept (in kilometres), not taken for miles.
        assertEquals(radius, seeker.get("maxRadius").getAsDouble(), 0.01);
    }
}
