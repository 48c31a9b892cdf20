/*
 * Covers the applications tab, set up through direct API calls. The test turns on smart apply,
 * accepts each recommendation and keeps the job ids, then sets the feed role and location before
 * building HomeActivity. It moves to the applications page and its second tab, dismisses a dialog,
 * dislikes each smart application, and checks the backend feedback and the smart-apply flag.
 * Finally it opens the archive. The helpers shown, feedback and position find dialogs, server
 * feedback and adapter rows by job id; each returns null or -1 when nothing matches, so waitUntil
 * keeps polling.
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.databinding.ApplicationContentLayoutBinding;
import com.valvarex.hunted.databinding.ApplicationMainLayoutBinding;
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationFragment;
import com.valvarex.hunted.home.applications.archive.ArchiveApplicationActivity;
import com.valvarex.hunted.home.applications.main.ApplicationMainFragment;
import com.valvarex.hunted.home.applications.model.JobApplication;
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel;
import com.valvarex.hunted.home.applications.view_models.SmartApplicationJobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.networking.ApiService;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationsTabTest {
    @Test
    public void theApplicationsTabTakesFeedbackOffersToTurnSmartApplyOffAndOpensTheArchive() {
        Accounts.signInOnboarded();
        ApiService api = HunterApplication.getApiService();
        // All API calls run in onBackground. Each accepted recommendation's job id is collected
        // for the dislike loop below.
        List<String> smartJobs = onBackground(() -> {
            api.smartApply().execute();
            List<String> ids = new ArrayList<>();
            for (var rec : api.getSmartApplyRecommendations().execute().body().getApplications()) {
                api.applySmartApplicationRecommendations(rec.getId()).execute();
                ids.add(rec.getJob().getId());
            }
            return ids;
        });
        // Exactly three are required, because the test expects the smart-apply dialog after the
        // third dislike.
        assertEquals(3, smartJobs.size());
        JobSeekerSingleton.getJobSeeker().setMicroRole("Chef");
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(
                "{\"id\":\"pl-manchester\",\"name\":\"Manchester\",\"location\":[-2.2426,53.4808],\"type\":\"CITY\"}", LocationSearchDto.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the menu item on R.id.z0 switches fragments through the navigation listener,
        // which the wait below then observes.
        home.<BottomNavigationView>findViewById(R.id.z0).setSelectedItemId(R.id.navigation_applications);
        waitUntil("the applications page", () -> home.getCurrentFragment() instanceof ApplicationMainFragment
                && home.getCurrentFragment().getView() != null);
        ApplicationMainLayoutBinding main = ApplicationMainLayoutBinding.bind(home.getCurrentFragment().requireView());
        waitUntil("the tabs", () -> main.pager.getAdapter() != null);
        // Moves to page 1 without smooth scrolling, so the page is selected at once.
        main.pager.setCurrentItem(1, false);
        Fragment[] tab = new Fragment[1];
        // Scans the page's child fragments for an ApplicationFragment with a view. If several
        // match, tab[0] ends on the last one.
        waitUntil("the applications tab", () -> {
            for (Fragment f : home.getCurrentFragment().getChildFragmentManager().getFragments())
                if (f instanceof ApplicationFragment && f.getView() != null) tab[0] = f;
            return tab[0] != null;
        });
        ApplicationContentLayoutBinding list = ApplicationContentLayoutBinding.bind(tab[0].requireView());
        waitUntil("the smart applications", () -> smartJobs.stream().allMatch(id -> position(list.recyclerView, id) >= 0));

        Dialog[] dialog = new Dialog[1];
        // The dialog holding R.id.H8 is clicked away first, so it cannot cover the rows tapped
        // below.
        waitUntil("the archive notice", () -> (dialog[0] = shown(R.id.H8)) != null);
        dialog[0].findViewById(R.id.H8).performClick();

        // Each dislike is sent as the application's feedback; after three, the app offers to turn smart apply off.
        for (String id : smartJobs) {
            int row = position(list.recyclerView, id);
            list.recyclerView.scrollToPosition(row);
            // scrollToPosition alone does not bind the row, so the test waits for its holder.
            waitUntil("the row", () -> list.recyclerView.findViewHolderForAdapterPosition(row) != null);
            View dislike = list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.M);
            // A non-zero size shows that the view has been laid out, so the click lands on a
            // visible button.
            assertTrue(dislike.isShown() && dislike.getWidth() > 0 && dislike.getHeight() > 0);
            dislike.performClick();
            waitUntil("the feedback", () -> "DISLIKE".equals(feedback(api, id)));
        }
        waitUntil("the smart apply dialog", () -> (dialog[0] = shown(R.id.pa)) != null);
        dialog[0].findViewById(R.id.pa).performClick();
        // Reads the smartApply field from the backend's stored record as a boolean.
        waitUntil("smart apply to be off", () -> !backend.jobSeeker("sam@example.com").get("smartApply").getAsBoolean());

        // The archive lists the applications to jobs that have closed.
        main.actionBarBinding.iconImage.performClick();
        Intent archive = TestSupport.nextStartedActivity(home);
        assertEquals(ArchiveApplicationActivity.class.getName(), archive.getComponent().getClassName());
        ArchiveApplicationActivity archived = Robolectric.buildActivity(ArchiveApplicationActivity.class, archive).setup().get();
        // Expects the closed job-12 to be listed in the archive's R.id.z list.
        waitUntil("the closed job", () -> position(archived.findViewById(R.id.z), "job-12") >= 0);
    }

    /** The newest showing dialog that holds the view (another dialog may open over it). */
    private static Dialog shown(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) return dialogs.get(i);
        return null;
    }

    /**
     * Reads only page 0 of the application list and returns the matching application's feedback,
     * or null when the job is not on that page.
     */
    private static String feedback(ApiService api, String jobId) {
        return onBackground(() -> {
            for (JobApplication a : api.getApplicationList(0).execute().body().getApplicationInfo().getApplications())
                if (a.getJob() != null && jobId.equals(a.getJob().getId())) return a.getApplicationFeedback();
            return null;
        });
    }

    /**
     * Returns the first adapter index whose application has the given job id. It returns -1 if the
     * list or adapter is null or no row matches. Rows of other types count as no application and
     * are skipped. The cast expects the adapter to be an ApplicationAdapter.
     */
    private static int position(RecyclerView list, String jobId) {
        if (list == null || list.getAdapter() == null) return -1;
        List<?> items = ((com.valvarex.hunted.home.applications.ApplicationAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            JobApplication a = o instanceof ApplicationJobViewModel ? ((ApplicationJobViewModel) o).getApplication()
                    : o instanceof SmartApplicationJobViewModel ? ((SmartApplicationJobViewModel) o).getApplication() : null;
            if (a != null && a.getJob() != null && jobId.equals(a.getJob().getId())) return i;
        }
        return -1;
    }
}
