/*
 * Follows one job from the feed into its detail card. Tapping a card must start
 * HybridCollapsingNativeCardActivity for a result with that job's view model. The test then builds
 * the activity from the same intent and checks the title and the streamed summary, then saves the
 * job, sets a reminder from a bottom sheet and applies. Applying must finish the card with
 * RESULT_OK and hand the same job back in the result intent.
 */
package com.valvarex.hunted.job_details;

import com.valvarex.hunted.login.Accounts;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.BaseBottomSheetDialog;
import com.valvarex.hunted.databinding.HybridParallaxLayoutBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.home.Feed;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeJobCardTest {
    @Test
    public void aTappedJobOpensWithItsSummaryAndCanBeSavedRemindedAndApplied() {
        Accounts.signIn("sam@example.com", "Password1");
        HomeActivity home = Feed.open("All jobs", Feed.MANCHESTER);
        String id = Feed.jobIds(home).get(0);
        Feed.card(home, id).itemView.performClick();
        ShadowActivity.IntentForResult open = Feed.startedForResult(home, HybridCollapsingNativeCardActivity.class);
        // The explicit type argument picks the type getParcelableExtra returns, so getJob can be
        // called directly.
        Job job = open.intent.<JobViewModel>getParcelableExtra("JOB_MODEL").getJob();
        assertEquals(id, job.getId());

        // Robolectric only records the started intent, so the test builds the detail activity
        // itself from it.
        HybridCollapsingNativeCardActivity detail =
                Robolectric.buildActivity(HybridCollapsingNativeCardActivity.class, open.intent).setup().get();
        HybridParallaxLayoutBinding card = HybridParallaxLayoutBinding.bind(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(job.getTitle(), card.hybridNativePageTopCard.firstText.getText().toString());
        // The summary streams in as bullet points, the first being the pay.
        waitUntil("the summary", () -> card.hybridNativePageTopCard.thirdText.getVisibility() == View.VISIBLE);
        // The first summary line must begin with the job's salary description.
        assertTrue(card.hybridNativePageTopCard.thirdText.getText().toString().startsWith(job.getSalaryDescription()));

        card.collapsingLayout.saveView.performClick();
        // Saving is checked in the backend's saved list for the account, not on the view.
        waitUntil("the job to be saved", () -> backend.savedJobIds("sam@example.com").contains(id));

        card.collapsingLayout.remindMeView.performClick();
        // The remind-me tap opens a dialog; the latest dialog is cast to BaseBottomSheetDialog to
        // reach its option list.
        RecyclerView options = ((BaseBottomSheetDialog) ShadowDialog.getLatestDialog()).recyclerView;
        Feed.layOut(options);
        // The first option is chosen through its parentLayout; the reminder counts as set once
        // remindMeView is activated.
        options.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        waitUntil("the reminder", () -> card.collapsingLayout.remindMeView.isActivated());

        card.buttonLayout.primaryButton.performClick();
        waitUntil("the application", () -> backend.appliedJobIds("sam@example.com").contains(id));
        // The card finishes itself after applying, and only then are its result code and intent
        // read from the shadow.
        waitUntil("the card to close", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(id, shadowOf(detail).getResultIntent().<JobViewModel>getParcelableExtra("JOB_MODEL").getJob().getId());
    }
}
