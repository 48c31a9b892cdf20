/*
 * Checks under Robolectric that tapping a feed card's share control starts a chooser. The share
 * intent wrapped in that chooser must carry the job's title as its subject and include the job's
 * deep link in its text. The job is read from the adapter item at the card's own position, so the
 * expected values come from the same data the card shows.
 */
package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.databinding.ExternalJobCardBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.home.view_models.JobCardViewModel;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    @Test
    public void theShareButtonOnAJobCardSharesItsTitleAndLink() {
        Accounts.signInOnboarded();
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        RecyclerView.ViewHolder card = Feed.card(home, Feed.jobIds(home).get(0));
        // The adapter item at the card's adapter position is the view model behind that card, and
        // casting it yields the job the share intent must describe.
        Job job = ((JobCardViewModel) ((JobTypeAdapter) Feed.list(home).getAdapter()).getItems().get(card.getAdapterPosition())).getJob();

        ExternalJobCardBinding.bind(card.itemView).shareMinicard.cancelButton.performClick();
        Intent[] started = new Intent[1];
        // Each poll takes the next started activity off the queue, so any earlier non-chooser
        // start is skipped. The one-element array lets the lambda hand the matched intent out.
        waitUntil("the share sheet", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        Intent chooser = started[0];
        // The chooser only wraps the real share intent under EXTRA_INTENT, so subject and text are
        // checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(job.getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(job.getDeepLink()));
    }
}
