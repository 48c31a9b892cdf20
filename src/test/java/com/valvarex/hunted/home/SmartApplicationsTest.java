/*
 * Drives the smart-apply list against the backend. The backend is first asked for smart-apply
 * recommendations and the local job seeker's flag is set, then SmartApplicationFragment is added
 * straight over HomeActivity's content. Once three rows appear, their job ids are recorded in
 * order. The test applies on the first row, waits for the backend to record it, then applies on
 * the second. Only the third job may remain.
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.home.applications.ApplicationAdapter;
import com.valvarex.hunted.home.applications.smart_apply.SmartApplicationFragment;
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyApplicationModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The smart-apply list, hosted on its own: the applications pager shows it only while its experiment is off. */
@RunWith(RobolectricTestRunner.class)
public class SmartApplicationsTest {
    @Test
    public void smartApplicationsAppliedOneAfterAnotherBothLeaveTheList() throws InterruptedException {
        Accounts.signInOnboarded();
        // The smartApply call blocks on execute off the main thread, so the backend has
        // recommendations before the fragment asks for them.
        onBackground(() -> HunterApplication.getApiService().smartApply().execute());
        JobSeekerSingleton.getJobSeeker().setSmartApply(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment smart = SmartApplicationFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, smart).commitNow();
        RecyclerView rows = smart.requireView().findViewById(R.id.R);
        // Exactly three rows are required; positions 0, 1 and 2 of shown are used below.
        waitUntil("the recommendations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Feed.layOut runs on the fragment view before rows are fetched by position, because
        // findViewHolderForAdapterPosition only finds holders for laid-out children.
        Feed.layOut(smart.requireView());
        // Ids are copied before any click because removals shift positions. With three rows,
        // applying on positions 0 and 1 should leave the job recorded as shown.get(2).
        List<String> shown = new ArrayList<>();
        for (Object o : ((ApplicationAdapter) rows.getAdapter()).getItems())
            shown.add(((SmartApplyApplicationModel) o).getApplication().getJob().getId());

        // The second apply is sent once the first is made, before the first answer takes its row away.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.applyNowView).performClick();
        // Polls at most 200 times, 50 ms apart (about ten seconds), for the backend to list the
        // first job as applied. If that never happens the loop just ends, and the wait for one row
        // fails instead.
        for (int i = 0; i < 200 && !backend.appliedJobIds("sam@example.com").contains(shown.get(0)); i++) Thread.sleep(50);
        Thread.sleep(200);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.applyNowView).performClick();
        // Three rows minus the two applied ones leaves one.
        waitUntil("the two rows to go", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(shown.get(2), ((SmartApplyApplicationModel) ((ApplicationAdapter) rows.getAdapter())
                .getItems().get(0)).getApplication().getJob().getId());
    }
}
