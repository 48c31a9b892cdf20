/*
 * Drives the home job feed against the test backend. Each test signs in, opens home through
 * Feed.open with a role and a place, then acts on the search bar, a card or the no-result card and
 * waits for the feed or the backend to change. The feed is read through the JobTypeAdapter items,
 * and Feed.jobIds keeps only real jobs, so header and no-result rows stay out of the id lists.
 * Tests on the shared account see what the backend keeps for it, such as applications and saves,
 * while the others sign in with Accounts.freshEmail().
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.app_configuration.ConfigurationManager;
import com.valvarex.hunted.databinding.ExternalJobCardBinding;
import com.valvarex.hunted.databinding.HomeSearchBarBinding;
import com.valvarex.hunted.domain.SearchJobResponse;
import com.valvarex.hunted.external_jobs.external_job_detail.ExternalJobWebActivity;
import com.valvarex.hunted.home.view_models.JobCardViewModel;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeCardActivity;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.map_picker.MapActivity;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobFeedTest {
    @Test
    public void searchesTheRoleInThePlaceAndAgainWhenEitherChanges() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        assertEquals(List.of("job-1", "job-2"), Feed.jobIds(home));
        // Page 1 opens with one result-count row, the one the app adds.
        long countRows = ((JobTypeAdapter) Feed.list(home).getAdapter()).getItems().stream()
                .filter(o -> o != null && ((JobCardViewModel) o).getJob().isTotalResultHeader()).count();
        assertEquals(1, countRows);

        // The place field opens the map picker, which stores the place it returns with.
        HomeSearchBarBinding bar = HomeSearchBarBinding.bind(home.homeSearchBarLayout);
        bar.searchInput.performClick();
        ShadowActivity.IntentForResult map = Feed.startedForResult(home, MapActivity.class);
        // The map picker must be started for a result with exactly this request code;
        // receiveResult below answers it through the same intent.
        assertEquals(24025, map.requestCode);
        // The picker's own work is skipped: the test writes London into JobSeekerSingleton itself
        // and returns an empty result intent, so the new search has to take the place from the
        // singleton.
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(Feed.LONDON, LocationSearchDto.class));
        shadowOf(home).receiveResult(map.intent, Activity.RESULT_OK, new Intent());
        waitUntil("chef jobs in London", () -> Feed.jobIds(home).equals(List.of("job-3")));

        // Typing in the role field suggests roles; picking one searches it.
        bar.searchBarContainer.performClick();
        // Setting the text is what starts the suggestion lookup, and the wait polls the ListView's
        // adapter until suggestions arrive.
        bar.jobTitleInput.setText("Sales");
        ListView roles = home.findViewById(R.id.ba);
        waitUntil("role suggestions", () -> roles.getAdapter().getCount() > 0);
        // Position 1 picks the second suggestion, and the assertion ties that row to Sales
        // Assistant, so a change in the order of suggestions breaks this step.
        roles.performItemClick(null, 1, 1);
        assertEquals("Sales Assistant", JobSeekerSingleton.getJobSeeker().getMicroRole());
        waitUntil("sales jobs in London", () -> Feed.jobIds(home).equals(List.of("job-8")));
    }

    @Test
    public void theSearchBarShowsTheRadiusInTheMapsUnit() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // The region is set before home is built, because the search bar formats the radius when
        // Feed.open creates the activity.
        ConfigurationManager.setUkRegion();
        // 12 miles picked on the UK map, kept in kilometres as the map stores it
        JobSeekerSingleton.getJobSeeker().setMaxRadius(12 / 0.621371);
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        // The stored radius is 12 / 0.621371, about 19.31 km; in the UK region the bar must
        // convert it back and show 12 miles.
        assertEquals("12 miles", HomeSearchBarBinding.bind(home.homeSearchBarLayout).clearText.getText().toString());
    }

    @Test
    public void aSearchWithoutJobsShowsTheNoResultCardWhichGoesBackToAllJobs() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // The backend has no jobs for this role, so the first search ends on the no-result card,
        // which Feed.open also accepts as a finished search.
        HomeActivity home = Feed.open("Astronaut", Feed.MANCHESTER);
        assertTrue(Feed.hasNoResultCard(home));
        assertTrue(Feed.jobIds(home).isEmpty());

        // The no-result card is taken to be the last row, at itemCount - 1; scrolling there and
        // waiting gives RecyclerView time to create its holder before binding.
        int position = ((JobTypeAdapter) Feed.list(home).getAdapter()).getItemCount() - 1;
        Feed.list(home).scrollToPosition(position);
        waitUntil("the no-result card", () -> Feed.list(home).findViewHolderForAdapterPosition(position) != null);
        com.valvarex.hunted.databinding.NoResultLayoutBinding.bind(
                Feed.list(home).findViewHolderForAdapterPosition(position).itemView).actionButton.performClick();
        // More than two ids shows that the wider search has replaced the empty one, and the role
        // is then reset to All jobs.
        waitUntil("all jobs", () -> Feed.jobIds(home).size() > 2);
        assertEquals("All jobs", JobSeekerSingleton.getJobSeeker().getMicroRole());
    }

    @Test
    public void swipingLeftDiscardsAndSwipingRightApplies() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("All jobs", Feed.MANCHESTER);
        // The feed must hold at least two jobs: the first is discarded and the second applied to.
        List<String> ids = Feed.jobIds(home);
        String discarded = ids.get(0);
        String applied = ids.get(1);

        Feed.swipe(home, discarded, false);
        // There is no wait here, so the left swipe must take the job out of the adapter items
        // synchronously.
        assertFalse(Feed.jobIds(home).contains(discarded));

        // ViewModelProvider on the same activity returns the instance home uses, so responses can
        // be compared by reference, and a new object means a fresh search.
        JobSearchViewModel search = new ViewModelProvider(home).get(JobSearchViewModel.class);
        SearchJobResponse before = search.getSearchResponse();
        Feed.swipe(home, applied, true);
        waitUntil("the application", () -> backend.appliedJobIds("sam@example.com").contains(applied));
        // Once applied, the feed searches again, and the backend leaves out both jobs.
        waitUntil("the feed to reload", () -> search.getSearchResponse() != null && search.getSearchResponse() != before
                && !Feed.jobIds(home).isEmpty());
        assertFalse(Feed.jobIds(home).contains(applied));
        assertFalse(Feed.jobIds(home).contains(discarded));
    }

    @Test
    public void aWebCardOpensTheJobsPageAndANativeCardTheAppsOwnDetail() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("Hotel", Feed.MANCHESTER);
        assertTrue(Feed.jobIds(home).containsAll(List.of("job-13", "job-14")));

        // Each click is followed by detail(), which consumes the started intents; job-13 must open
        // the web page and job-14 the native detail screen.
        Feed.card(home, "job-13").itemView.performClick();
        assertEquals(ExternalJobWebActivity.class.getName(), detail(home).getComponent().getClassName());
        Feed.card(home, "job-14").itemView.performClick();
        assertEquals(HybridCollapsingNativeCardActivity.class.getName(), detail(home).getComponent().getClassName());
    }

    /**
     * Drains started activities until one carrying JOB_MODEL appears and drops those without it;
     * the one-element array lets the lambda hand the intent out.
     */
    private static Intent detail(HomeActivity home) {
        Intent[] started = new Intent[1];
        waitUntil("a job detail", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].hasExtra("JOB_MODEL"));
        return started[0];
    }

    @Test
    public void theBookmarkSavesAndUnsavesAJob() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("All jobs", Feed.MANCHESTER);
        String id = Feed.jobIds(home).get(0);

        // The minicard's share button works as the bookmark: the first click saves and the second
        // unsaves, and each click waits for the backend before the next one.
        ExternalJobCardBinding.bind(Feed.card(home, id).itemView).shareMinicard.shareButton.performClick();
        waitUntil("the job to be saved", () -> backend.savedJobIds("sam@example.com").contains(id));
        ExternalJobCardBinding.bind(Feed.card(home, id).itemView).shareMinicard.shareButton.performClick();
        waitUntil("the job to be unsaved", () -> !backend.savedJobIds("sam@example.com").contains(id));
    }
}
