/*
 * Checks how the home screen routes a launch intent that carries a notification type. Each test
 * signs in, builds HomeActivity through Robolectric with the type's ordinal and an optional extra,
 * then waits for the detail screen or tab that type leads to. Detail screens are found through
 * Feed.startedForResult, which drains started-for-result intents until the wanted class appears,
 * and tabs are checked through getCurrentFragment. The article test also feeds a result back to
 * the activity, so the community tab is expected only after the article screen has returned.
 */
package com.valvarex.hunted.home;

import com.valvarex.hunted.login.Accounts;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.databinding.ApplicationMainLayoutBinding;
import com.valvarex.hunted.community.views.CommunityFragment;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.home.applications.main.ApplicationMainFragment;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeCardActivity;
import com.valvarex.hunted.profileEdit.ProfileEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The notifications the home screen opens: a job, an article, the applications, the profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeNotificationTest {
    /**
     * Builds the intent the way a notification would: the type travels as its enum ordinal, so
     * reordering the NotificationType constants changes what the activity receives. A null key
     * sends the type alone, as the feedback and video cases do. setup() runs create, start and
     * resume before the activity is returned.
     */
    private static HomeActivity open(NotificationType type, String key, String value) {
        Accounts.signIn("sam@example.com", "Password1");
        Intent intent = new Intent().putExtra("notificationType", type.ordinal());
        if (key != null) intent.putExtra(key, value);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void aNewJobOpensThatJob() {
        HomeActivity home = open(NotificationType.NEW_JOB, "JOB_ID", "job-5");
        ShadowActivity.IntentForResult detail = Feed.startedForResult(home, HybridCollapsingNativeCardActivity.class);
        // The id is read back from the parcelable JOB_MODEL extra, which shows that the id given
        // as JOB_ID reached the detail screen inside a job model.
        assertEquals("job-5", detail.intent.<JobViewModel>getParcelableExtra("JOB_MODEL").getJob().getId());
    }

    @Test
    public void anArticleOpensThenTheCommunityTab() {
        HomeActivity home = open(NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION, "articleId", "a1");
        ShadowActivity.IntentForResult article = Feed.startedForResult(home, ArticleExtendedCardActivity.class);
        assertEquals("a1", article.intent.getStringExtra("articleId"));
        // Answering the article screen with RESULT_OK is the step that moves home on; the wait
        // below polls until the current fragment becomes the community one.
        shadowOf(home).receiveResult(article.intent, Activity.RESULT_OK, new Intent());
        waitUntil("the community tab", () -> home.getCurrentFragment() instanceof CommunityFragment);
    }

    @Test
    public void feedbackOpensTheApplicationsTabAndAVideoTheProfile() {
        HomeActivity applications = open(NotificationType.FEEDBACKLOOP_NOTIFICATION, null, null);
        waitUntil("the applications tab", () -> applications.getCurrentFragment() instanceof ApplicationMainFragment);
        // The pager is reached by binding the current fragment's view, so this must run only after
        // the wait above has seen ApplicationMainFragment.
        ViewPager2 tabs = ApplicationMainLayoutBinding.bind(applications.getCurrentFragment().requireView()).pager;
        // The list counts as shown only when the pager sits on its last page; with three pages,
        // for example, the current item must be 2.
        waitUntil("the applications list", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0
                && tabs.getCurrentItem() == tabs.getAdapter().getItemCount() - 1);

        // A second activity is built in the same test without an extra key and is checked on its
        // own for the video type.
        HomeActivity profile = open(NotificationType.VIDEO_NOTIFICATION, null, null);
        waitUntil("the profile tab", () -> profile.getCurrentFragment() instanceof ProfileEdit);
    }
}
