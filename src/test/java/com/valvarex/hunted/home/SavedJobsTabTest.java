/*
 * Checks that a job saved through the API shows in the saved tab of the applications section and
 * that its bookmark removes it. The test saves job-7 before home opens, switches the bottom
 * navigation to applications, and waits for the NewGroupJobFragment child to have a view and for
 * its list to hold the job. position searches the JobTypeAdapter items by id and savedTab searches
 * the children of the current fragment, and both return a miss value while loading.
 */
package com.valvarex.hunted.home;

import com.valvarex.hunted.login.Accounts;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.databinding.ExternalJobCardBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.domain.SavedJobs;
import com.valvarex.hunted.home.applications.main.ApplicationMainFragment;
import com.valvarex.hunted.home.find_job.group_job.NewGroupJobFragment;
import com.valvarex.hunted.home.view_models.JobCardViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedJobsTabTest {
    @Test
    public void theApplicationsTabListsSavedJobsAndUnsavesThem() throws Exception {
        Accounts.signIn("sam@example.com", "Password1");
        SavedJobs saved = new SavedJobs();
        // The ids are copied into an ArrayList, so the SavedJobs object gets a mutable list rather
        // than the fixed one from List.of.
        saved.setJobIds(new ArrayList<>(List.of("job-7")));
        // execute() runs the save synchronously, so the backend holds job-7 before home loads.
        HunterApplication.getApiService().saveJobs(saved).execute();
        HomeActivity home = Feed.open("All jobs", Feed.MANCHESTER);

        home.<BottomNavigationView>findViewById(R.id.z0).setSelectedItemId(R.id.navigation_applications);
        waitUntil("the saved jobs tab", () -> home.getCurrentFragment() instanceof ApplicationMainFragment
                && savedTab(home) != null && savedTab(home).getView() != null);
        // Checking the first tab's label ties the list read below to the saved tab.
        assertEquals("Saved", home.<com.google.android.material.tabs.TabLayout>findViewById(R.id.Pb).getTabAt(0).getText().toString());
        RecyclerView list = savedTab(home).requireView().findViewById(R.id.R5);
        waitUntil("the saved job", () -> position(list, "job-7") >= 0);

        // Scrolling and laying out the list creates the holder for the job's row, which
        // findViewHolderForAdapterPosition needs.
        list.scrollToPosition(position(list, "job-7"));
        Feed.layOut(list);
        ExternalJobCardBinding.bind(list.findViewHolderForAdapterPosition(position(list, "job-7")).itemView)
                .shareMinicard.shareButton.performClick();
        // The row must leave the adapter at once, without a wait, while the backend change is
        // awaited afterwards.
        assertTrue(position(list, "job-7") < 0);
        waitUntil("the job to be unsaved", () -> !backend.savedJobIds("sam@example.com").contains("job-7"));
    }

    /**
     * Returns null until the applications fragment has added this child, so the wait above keeps
     * polling.
     */
    private static NewGroupJobFragment savedTab(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getCurrentFragment().getChildFragmentManager().getFragments())
            if (f instanceof NewGroupJobFragment) return (NewGroupJobFragment) f;
        return null;
    }

    /**
     * Returns -1 when no adapter is set or no item has the id; null items are skipped.
     */
    private static int position(RecyclerView list, String jobId) {
        if (list.getAdapter() == null) return -1;
        List<?> items = ((JobTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            Job job = items.get(i) == null ? null : ((JobCardViewModel) items.get(i)).getJob();
            if (job != null && jobId.equals(job.getId())) return i;
        }
        return -1;
    }
}
