/*
 * Follows the home feed into the recommendations carousel. It applies to the first offered job and
 * checks that the carousel drops that job and shows the second one. The test fetches the
 * activity's RecommendationViewModel through a ViewModelProvider scoped to the same activity, so
 * it reads the instance the screen uses. After the screen is destroyed, the test reads a
 * secure-preferences flag through a suspend call to confirm the screen counts as closed.
 */
package com.valvarex.hunted.external_jobs;

import com.valvarex.hunted.login.Accounts;
import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.valvarex.hunted.databinding.ActivityRecommendationActivtiyBinding;
import com.valvarex.hunted.external_jobs.recommendations.RecommendationActivity;
import com.valvarex.hunted.external_jobs.recommendations.RecommendationViewModel;
import com.valvarex.hunted.home.Feed;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.util.AndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {
    @Test
    public void homeOpensTheRecommendationsWhereApplyMovesToTheNextJob() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        ShadowActivity.IntentForResult open = Feed.startedForResult(home, RecommendationActivity.class);
        // The home screen is expected to pass the offered jobs in the JOB_MODEL_LIST extra of the
        // intent it starts for result.
        ArrayList<JobViewModel> offered = open.intent.getParcelableArrayListExtra("JOB_MODEL_LIST");
        // At least two jobs are needed so that a "next job" exists after the first is applied to.
        assertTrue(offered.size() > 1);
        String first = offered.get(0).getJob().getId();
        String second = offered.get(1).getJob().getId();
        int count = offered.size();

        ActivityController<RecommendationActivity> shownCarousel = Robolectric.buildActivity(RecommendationActivity.class, open.intent).setup();
        RecommendationActivity carousel = shownCarousel.get();
        // The same activity as owner yields the ViewModel the screen itself created.
        RecommendationViewModel shown = new ViewModelProvider(carousel).get(RecommendationViewModel.class);
        // The layout root is the first child of android.R.id.content; binding it gives typed
        // access to actionButton and logoImage.
        ActivityRecommendationActivtiyBinding screen = ActivityRecommendationActivtiyBinding.bind(
                ((ViewGroup) carousel.findViewById(android.R.id.content)).getChildAt(0));
        screen.actionButton.performClick();
        waitUntil("the application", () -> backend.appliedJobIds("sam@example.com").contains(first));
        // The list shrinks by one after applying. For example, 5 offered jobs must drop to 4.
        waitUntil("the next job", () -> shown.getJobViewModelList().size() == count - 1);
        // The LiveData value is used as the index of the shown job, which must now be the second
        // offered job.
        assertEquals(second, shown.getJobViewModelList().get(shown.getLiveData().getValue()).getJob().getId());

        screen.logoImage.performClick();
        assertTrue(carousel.isFinishing());
        // Pushes are held back only while the screen is open.
        shownCarousel.pause().stop().destroy();
        // The default is true, so the wait ends only once the flag is stored as false.
        // getBooleanOrDefault takes a continuation, hence runBlocking inside onBackground.
        waitUntil("the screen to count as closed", () -> Boolean.FALSE.equals(onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> AndroidHelper.getSecurePreferences().getBooleanOrDefault("IS_RECOMMENDATION_SCREEN_VISIBLE", true, c)))));
    }
}
