/*
 * Checks the screen shown after an application, which picks its page from the first-application
 * flag. With the flag true it offers similar jobs and applies to the picked ones; with it false it
 * offers to keep track in the applications tab. open builds PostApplyJobActivity from a Job that
 * holds only an id, and shown reads the first fragment of its fragment manager to tell which page
 * is up. The similar-jobs test works through the pager's child fragments, found by item, to unpick
 * jobs before submitting.
 */
package com.valvarex.hunted.home;

import com.valvarex.hunted.login.Accounts;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.PostApplyKeepTrackFragmentLayoutBinding;
import com.valvarex.hunted.databinding.PostApplySimilarJobItemLayoutBinding;
import com.valvarex.hunted.databinding.PostApplySimilarJobLayoutBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.home.post_apply.PostApplyJobActivity;
import com.valvarex.hunted.home.post_apply.keep_track.PostApplyKeepTrackApplicationsFragment;
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel;
import com.valvarex.hunted.home.post_apply.similar_jobs.items.PostApplySimilarJobItemFragment;
import com.valvarex.hunted.home.post_apply.similar_jobs.main.PostApplySimilarJobLayout;
import com.valvarex.hunted.home.post_apply.similar_jobs.main.PostApplySimilarJobsFragment;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostApplyTest {
    /**
     * Only the id is set on the Job that goes into the JOB_MODEL extra, and the tests expect the
     * screen to work from that id alone.
     */
    private static PostApplyJobActivity open(String jobId) {
        Job job = new Job();
        job.setId(jobId);
        JobViewModel model = new JobViewModel();
        model.setJob(job);
        return Robolectric.buildActivity(PostApplyJobActivity.class, new Intent().putExtra("JOB_MODEL", model)).setup().get();
    }

    /**
     * Returns null while no fragment is attached, which the waits below treat as not ready.
     */
    private static Fragment shown(PostApplyJobActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void afterTheFirstApplicationSimilarJobsAreOfferedAndTheSelectedAreAppliedTo() {
        Accounts.signIn("sam@example.com", "Password1");
        JobSeekerViewModel.Companion.updateFirstApplicationValue("true");
        // The wait confirms that the flag holds the string value before the activity is created,
        // because the page shown is chosen from it.
        waitUntil("the first-application flag", () -> "true".equals(JobSeekerViewModel.Companion.getFirstApplication()));
        PostApplyJobActivity screen = open("job-5");
        // The page is ready once the similar-jobs fragment has a view and its layout already lists
        // selected jobs.
        waitUntil("the similar jobs", () -> shown(screen) instanceof PostApplySimilarJobsFragment && shown(screen).getView() != null
                && !((PostApplySimilarJobLayout) shown(screen).getView()).getSelectedJobs().isEmpty());
        PostApplySimilarJobLayout similar = (PostApplySimilarJobLayout) shown(screen).getView();
        PostApplySimilarJobLayoutBinding page = PostApplySimilarJobLayoutBinding.bind(similar);
        List<JobViewModel> offered = similar.getSelectedJobs();
        // All are picked at first; the test keeps only the first.
        for (int i = offered.size() - 1; i > 0; i--) {
            // Making the page current first lets the pager create that page's item fragment, which
            // item() then finds.
            page.viewPager.setCurrentItem(i, false);
            // index copies i into an effectively final variable for the lambda.
            int index = i;
            waitUntil("page " + i, () -> item(shown(screen), offered.get(index).getJob().getId()) != null);
            // Clicking saveButton here takes the job out of the selection, which the wait below
            // counts down to one.
            PostApplySimilarJobItemLayoutBinding.bind(item(shown(screen), offered.get(i).getJob().getId())).saveButton.performClick();
        }
        waitUntil("one job picked", () -> similar.getSelectedJobs().size() == 1);
        String picked = offered.get(0).getJob().getId();

        // The primary button applies to the selection; the loop after it checks that no unpicked
        // job reached the backend, and the screen then finishes.
        page.primaryButton.performClick();
        waitUntil("the application", () -> backend.appliedJobIds("sam@example.com").contains(picked));
        for (int i = 1; i < offered.size(); i++)
            assertFalse(backend.appliedJobIds("sam@example.com").contains(offered.get(i).getJob().getId()));
        waitUntil("the screen to close", screen::isFinishing);
    }

    @Test
    public void laterApplicationsOfferToKeepTrackInTheApplicationsTab() {
        Accounts.signIn("sam@example.com", "Password1");
        JobSeekerViewModel.Companion.updateFirstApplicationValue("false");
        waitUntil("the first-application flag", () -> "false".equals(JobSeekerViewModel.Companion.getFirstApplication()));
        PostApplyJobActivity screen = open("job-1");
        waitUntil("the keep-track page", () -> shown(screen) instanceof PostApplyKeepTrackApplicationsFragment && shown(screen).getView() != null);
        // The keep-track button must start HomeActivity with the feedback notification type, the
        // same ordinal HomeNotificationTest sends to reach the applications tab.
        PostApplyKeepTrackFragmentLayoutBinding.bind(shown(screen).requireView()).keepTrack.actionButton.performClick();
        Intent home = TestSupport.nextStartedActivity(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(NotificationType.FEEDBACKLOOP_NOTIFICATION.ordinal(), home.getIntExtra("notificationType", -1));
    }

    /**
     * Looks for the child fragment whose similarJobObject argument holds the job id; fragments
     * without a view are skipped, so null means the page is not built yet.
     */
    private static View item(Fragment similarJobs, String jobId) {
        for (Fragment f : similarJobs.getChildFragmentManager().getFragments()) {
            if (f instanceof PostApplySimilarJobItemFragment && f.getView() != null && jobId.equals(
                    f.requireArguments().<SimilarJobViewModel>getParcelable("similarJobObject").getJobViewModel().getJob().getId()))
                return f.getView();
        }
        return null;
    }
}
