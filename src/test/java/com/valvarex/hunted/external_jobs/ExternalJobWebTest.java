/*
 * Runs the external-job detail screen against the test backend in two ways. The first test builds
 * its intent through JobManager; the second opens it from a feed card. The first test applies to
 * the job and its suggested jobs with one tap, then checks the backend's applied ids and the
 * result extra. The second follows the apply button into the chat screen and taps the last link
 * row to reach the employer-page screen. API and coroutine calls go through onBackground, while
 * view work stays on the test thread.
 */
package com.valvarex.hunted.external_jobs;

import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.databinding.JulieButtonAndLinkLayoutBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.external_jobs.external_job_detail.external_page.ExternalEmailJobWebActivity;
import com.valvarex.hunted.home.Feed;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.external_jobs.external_job_detail.ExternalJobWebActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobManager;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ExternalJobWebTest {
    /**
     * Applying through R.id.X must record job-1 and at least one other job, close the screen and
     * report isAnyBulkJobApplied in the result.
     */
    @Test
    public void anExternalJobAppliesToItselfAndAllSuggestedJobs() {
        Accounts.signInOnboarded();
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(
                "{\"id\":\"pl-manchester\",\"name\":\"Manchester\",\"location\":[-2.2426,53.4808],\"type\":\"CITY\"}", LocationSearchDto.class));
        Job job = onBackground(() -> HunterApplication.getApiService().getJobById("job-1").execute().body().getJob());
        // Sets the card type to "external" before the intent is built; the assertion below checks
        // that this leads to ExternalJobWebActivity.
        job.setCardType("external");
        JobViewModel model = new JobViewModel();
        model.setJob(job);
        // getJobDetailIntent takes a continuation as its last argument, so it is called inside
        // runBlocking with the lambda's c. onBackground keeps that blocking call off the main
        // looper.
        Intent open = onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> JobManager.INSTANCE.getJobDetailIntent(model, c)));
        assertEquals(ExternalJobWebActivity.class.getName(), open.getComponent().getClassName());

        ExternalJobWebActivity detail = Robolectric.buildActivity(ExternalJobWebActivity.class, open).setup().get();
        View applyToAll = detail.findViewById(R.id.X);
        // Waits until R.id.X is visible and has a click listener, so the click below is not lost
        // on a view that is still idle.
        waitUntil("the suggested jobs", () -> applyToAll.getVisibility() == View.VISIBLE && applyToAll.hasOnClickListeners());
        // Copies the ids into a new set, so later changes to the backend's list cannot alter this
        // baseline.
        Set<String> before = new HashSet<>(backend.appliedJobIds("sam@example.com"));
        applyToAll.performClick();
        // "Greater than before + 1" means at least two new applications. For example, with 3 ids
        // before, the wait ends once 5 or more are stored.
        waitUntil("the applications", () -> backend.appliedJobIds("sam@example.com").size() > before.size() + 1);
        assertTrue(backend.appliedJobIds("sam@example.com").contains("job-1"));
        waitUntil("the screen to close", detail::isFinishing);
        // The extra defaults to false here, so this passes only if the result intent sets it to
        // true.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isAnyBulkJobApplied", false));
    }

    /**
     * A web job from the feed whose apply leads to the chat. The chat's last row must be an
     * external link that opens ExternalEmailJobWebActivity with job-13's link.
     */
    @Test
    public void aWebJobFromTheFeedThatAsksToFinishOnTheEmployersPageOpensItFromTheChat() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("Hotel", Feed.MANCHESTER);
        Feed.card(home, "job-13").itemView.performClick();
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the polled intent. getNextStartedActivity
        // removes each intent it returns, so intents without a component or JOB_MODEL extra are
        // dropped and polling moves on.
        waitUntil("the job's page", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].hasExtra("JOB_MODEL"));
        Intent open = started[0];
        assertEquals(ExternalJobWebActivity.class.getName(), open.getComponent().getClassName());

        ExternalJobWebActivity detail = Robolectric.buildActivity(ExternalJobWebActivity.class, open).setup().get();
        MaterialButton apply = detail.findViewById(R.id.V);
        waitUntil("the apply button", () -> apply.isShown() && apply.getText().length() > 0 && apply.hasOnClickListeners());
        apply.performClick();
        ShadowActivity.IntentForResult chatIntent = Feed.startedForResult(detail, JulieNewChatActivity.class);

        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class, chatIntent.intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        // Compares the view type of the last adapter item with EXTERNAL_LINK's ordinal, so the
        // adapter's view types are expected to be enum ordinals.
        waitUntil("the employer's link", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == ChatItemType.EXTERNAL_LINK.ordinal());
        int at = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(at);
        // scrollToPosition only records a target, so Feed.layOut runs on each poll until the
        // holder at that position is bound.
        waitUntil("the link row", () -> {
            Feed.layOut(list);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        // Binds the bound row's view with JulieButtonAndLinkLayoutBinding to reach firstButton
        // without knowing its id.
        MaterialButton openLink = JulieButtonAndLinkLayoutBinding.bind(list.findViewHolderForAdapterPosition(at).itemView).firstButton;
        assertTrue(openLink.isShown() && openLink.getText().length() > 0);
        openLink.performClick();
        ShadowActivity.IntentForResult page = Feed.startedForResult(chat, ExternalEmailJobWebActivity.class);
        // Checks only the link's ending, so the test does not depend on the link's host.
        assertTrue(page.intent.<JobViewModel>getParcelableExtra("JOB_MODEL").getExternalJobDto().getLink().endsWith("/jobs/job-13"));
    }
}
