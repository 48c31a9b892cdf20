/*
 * Covers swipe-to-apply from the feed. For a fresh account, a right swipe must start the profile
 * chat for a result, carrying the swiped job and its swipe action. When the chat returns that job
 * marked as already applied, only that job leaves the feed. A third test calls
 * JobApplyHelper.applyJob directly on a bare view model and checks that the job is queued once.
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.domain.enums.ProfileState;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.util.JobApplyHelper;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SwipeToApplyTest {
    @Test
    public void aRightSwipeWithoutAProfileLeadsToCompletingItWithTheJob() {
        // A fresh address gives an account of its own, not the onboarded one other tests sign in
        // with.
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        String id = Feed.jobIds(home).get(0);
        Feed.swipe(home, id, true);

        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Other started activities are taken off the queue and skipped. The null component check
        // guards intents that name no class.
        waitUntil("the profile chat", () -> (next[0] = shadowOf(home).getNextStartedActivityForResult()) != null && next[0].intent.getComponent() != null
                && JulieNewChatActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
        // The chat must be started for a result with request code 1022; the chat's result is later
        // delivered back against this intent.
        assertEquals(1022, next[0].requestCode);
        JobViewModel carried = next[0].intent.getParcelableExtra("JOB_MODEL");
        assertEquals(id, carried.getJob().getId());
        // The carried model keeps the swipe direction as the string SWIPE_RIGHT.
        assertEquals("SWIPE_RIGHT", carried.getUserSwipeAction());
    }

    @Test
    public void theJobAppliedToFromTheChatAloneLeavesTheFeed() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        List<String> ids = Feed.jobIds(home);
        Feed.swipe(home, ids.get(0), true);
        ShadowActivity.IntentForResult chat = Feed.startedForResult(home, JulieNewChatActivity.class);
        // The chat submits the profile and applies, then hands the job back.
        JobSeekerSingleton.getJobSeeker().setProfileState(ProfileState.SUBMITTED);
        JobViewModel carried = chat.intent.getParcelableExtra("JOB_MODEL");
        // receiveResult pairs the chat intent with its pending request and hands RESULT_OK back to
        // the home activity. The result carries the job model with jobsAlreadyApplied set to true.
        shadowOf(home).receiveResult(chat.intent, Activity.RESULT_OK,
                new Intent().putExtra("JOB_MODEL", carried).putExtra("jobsAlreadyApplied", true));
        waitUntil("the job to leave the feed", () -> !Feed.jobIds(home).contains(ids.get(0)));
        // The second job staying in the feed shows that only the returned job is removed.
        assertTrue(Feed.jobIds(home).contains(ids.get(1)));
    }

    @Test
    public void applyingQueuesTheJobOnce() {
        JobViewModel model = new JobViewModel();
        // Gson builds a Job with only its id set.
        model.setJob(new Gson().fromJson("{\"id\":\"job-1\"}", Job.class));
        model.setListOfJobsToApply(new ArrayList<>());
        // The callback returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java. Only the queue's size is checked, never the response.
        JobApplyHelper.applyJob(model, response -> Unit.INSTANCE);
        assertEquals(1, model.getListOfJobsToApply().size());
    }
}
