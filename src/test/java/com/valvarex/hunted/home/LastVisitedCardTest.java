/*
 * Follows one job from the feed to the last-visited card on later home screens. An onboarded
 * account opens home and clicks the first job, and the detail activity built from that intent
 * marks the job as opened. A second HomeActivity then shows the card with the job's title and
 * opens the same job when clicked. Last, deleteAppliedJobs runs with an unrelated id and the
 * in-memory LiveData is cleared, so a third home screen can show the card only if the job was
 * stored beyond memory.
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.LastVisitedJobCardBinding;
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager;
import com.valvarex.hunted.home.view_models.JobCardViewModel;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeCardActivity;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class LastVisitedCardTest {
    @Test
    public void aJobOpenedBeforeComesBackAsTheLastVisitedCard() {
        Accounts.signInOnboarded();
        HomeActivity home = Feed.open("All jobs", Feed.MANCHESTER);
        RecyclerView.ViewHolder row = Feed.card(home, Feed.jobIds(home).get(0));
        // The title comes from the adapter item at the holder's position, so it belongs to the
        // card that gets clicked.
        String title = ((JobCardViewModel) ((JobTypeAdapter) Feed.list(home).getAdapter()).getItems().get(row.getAdapterPosition())).getJob().getTitle();
        row.itemView.performClick();
        Intent open = detail(home);
        String id = open.<JobViewModel>getParcelableExtra("JOB_MODEL").getJob().getId();
        // The test builds the detail activity from the started intent; the last-visited card below
        // depends on this screen having been created.
        Robolectric.buildActivity(HybridCollapsingNativeCardActivity.class, open).setup();

        // The next time home opens, the job waits on the last-visited card, which opens it again.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LastVisitedJobCardBinding card = LastVisitedJobCardBinding.bind(again.findViewById(R.id.M6));
        waitUntil("the last-visited card", () -> card.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(title, card.subtitleText.getText().toString());
        card.getRoot().performClick();
        // detail() consumes the intent started by the card click and checks that it carries the
        // same job id.
        assertEquals(id, detail(again).<JobViewModel>getParcelableExtra("JOB_MODEL").getJob().getId());

        // Applying to other jobs leaves the card for the next start of the app, which begins without it in memory.
        TestSupport.onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> LastJobOpenedManager.INSTANCE.deleteAppliedJobs(List.of("another-job"), c)));
        // The delete runs on a background thread; the value is then cleared on the main thread, as
        // LiveData.setValue requires, so the third screen has to load the job again to show the
        // card.
        LastJobOpenedManager.INSTANCE.getLastOpenedJobLiveData().setValue(null);
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LastVisitedJobCardBinding kept = LastVisitedJobCardBinding.bind(third.findViewById(R.id.M6));
        waitUntil("the kept last-visited card", () -> kept.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(title, kept.subtitleText.getText().toString());
    }

    /**
     * Matches on the class name, so intents for other screens are drained and dropped until the
     * native detail screen appears.
     */
    private static Intent detail(HomeActivity home) {
        Intent[] started = new Intent[1];
        waitUntil("the job detail", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null && started[0].getComponent() != null
                && HybridCollapsingNativeCardActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }
}
