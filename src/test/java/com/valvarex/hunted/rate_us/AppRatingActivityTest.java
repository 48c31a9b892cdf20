/*
 * Drives the rating screen through its two paths and checks the feedback the backend records. Each
 * entry is the star count, a colon and a space, then any typed text. Five stars open the store
 * listing for this package, send the stars and close the screen. Two stars switch to a feedback
 * step and send the stars at once with no text, then send again with the typed text before
 * closing.
 */
package com.valvarex.hunted.rate_us;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRatingActivityTest {
    private AppRatingActivity activity;

    @Before
    public void openRating() {
        Accounts.signIn("sam@example.com", "Password1");
        activity = Robolectric.buildActivity(AppRatingActivity.class).setup().get();
    }

    /**
     * Returns the newest entry, or null when nothing has been sent, so waits can poll it without
     * an index error.
     */
    private String lastFeedback() {
        List<String> all = TestHunterApplication.backend.feedback();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void highRatingOpensTheStoreListingAndPostsTheStars() {
        activity.binding.firstStep.ratingBar.setCount(5f);
        activity.binding.firstStep.submitButton.performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=" + activity.getPackageName()));
        TestSupport.waitUntil("the rating to be sent and the screen to close", activity::isFinishing);
        // With no text typed, the entry is the count followed by an empty comment.
        assertEquals("5: ", lastFeedback());
    }

    @Test
    public void lowRatingAsksForFeedbackAndSendsItWithTheStars() {
        activity.binding.firstStep.ratingBar.setCount(2f);
        activity.binding.firstStep.submitButton.performClick();

        assertEquals(View.GONE, activity.binding.firstStep.ratingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.secondStep.feedbackLayout.getVisibility());
        TestSupport.waitUntil("the stars to be sent", () -> "2: ".equals(lastFeedback()));
        // The screen stays open after the first send, waiting for the written feedback.
        assertTrue(!activity.isFinishing());

        activity.binding.secondStep.feedbackInput.setText("Too few jobs near me");
        activity.binding.secondStep.submitButton.performClick();
        TestSupport.waitUntil("the feedback to be sent and the screen to close", activity::isFinishing);
        assertEquals("2: Too few jobs near me", lastFeedback());
    }
}
