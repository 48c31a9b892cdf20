/*
 * Drives the article detail, comment list and comment editor screens under Robolectric, and checks
 * each outcome by fetching the article again through CommunityTestSupport.article rather than
 * trusting the screen's own copy. A screen gets its article in one of two ways: as a
 * BaseIntentDataModel built by withArticle, or as a bare articleId extra. Robolectric does not run
 * the startActivityForResult chain on its own, so each test builds the next screen from the intent
 * recorded on its parent. After acting on that screen, the test passes its result back with
 * receiveResult. Every test signs in before opening a screen.
 */
package com.valvarex.hunted.community;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.community.comments.ArticleCommentActivity;
import com.valvarex.hunted.community.model.BaseIntentDataModel;
import com.valvarex.hunted.community.model.CommentsModel;
import com.valvarex.hunted.community.post_comment.CommentActivity;
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Builds a launch intent with an explicit component in the app package. It wraps the article
     * in a BaseIntentDataModel with request code 100 under the key article_detail. The cast makes
     * Java pick the Parcelable overload of putExtra, the same form CommunityFeedTest reads back
     * with getParcelableExtra.
     */
    private static Intent withArticle(Class<?> screen, ArticlesViewModel article) {
        BaseIntentDataModel model = new BaseIntentDataModel();
        model.setArticleViewModel(article);
        model.setRequestCode(100);
        return new Intent().setClassName("com.valvarex.hunted", screen.getName()).putExtra("article_detail", (Parcelable) model);
    }

    @Test
    public void articleFromTheFeedIsShownLikedAndReturned() {
        Accounts.signIn("sam@example.com", "Password1");
        ActivityController<ArticleExtendedCardActivity> c = Robolectric.buildActivity(ArticleExtendedCardActivity.class,
                withArticle(ArticleExtendedCardActivity.class, CommunityTestSupport.article("a3")));
        // Set on the shadow before setup(), so the screen sees itself as not the task root from
        // creation on. The notification test leaves this unset, and there the back click ends with
        // SplashActivity being started.
        shadowOf(c.get()).setIsTaskRoot(false);
        ArticleExtendedCardActivity screen = c.setup().get();
        // The article is rendered by loading its page into the WebView, so the last loaded URL
        // identifies which article is on screen.
        String shown = shadowOf((WebView) screen.findViewById(R.id.l1)).getLastLoadedUrl();
        assertTrue(shown, shown.endsWith("/articles/a3"));

        screen.findViewById(R.id.S6).performClick();
        // The wait ends once the clicked view is no longer clickable. The next line then checks
        // the backend's freshly fetched copy, not the screen's model.
        TestSupport.waitUntil("the like to be saved", () -> !screen.findViewById(R.id.S6).isClickable());
        assertTrue(CommunityTestSupport.article("a3").isReported());

        screen.findViewById(R.id.m0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result comes back under articleViewModel, not under the article_detail key the
        // screen was opened with. It must carry the reported flag and a total count of 1 after
        // this test's single click.
        BaseIntentDataModel back = shadowOf(screen).getResultIntent().getParcelableExtra("articleViewModel");
        assertTrue(back.getArticleViewModel().isReported());
        assertEquals(1, back.getArticleViewModel().getTotalCount());

        // opened again, the liked article's like can't be tapped again: its count stays the backend's
        ActivityController<ArticleExtendedCardActivity> again = Robolectric.buildActivity(ArticleExtendedCardActivity.class,
                withArticle(ArticleExtendedCardActivity.class, CommunityTestSupport.article("a3")));
        shadowOf(again.get()).setIsTaskRoot(false);
        ArticleExtendedCardActivity reopened = again.setup().get();
        // On a second open the article is already liked, so the view is shown with an image but is
        // not clickable.
        ImageView like = reopened.findViewById(R.id.S6);
        assertTrue(like.isShown() && !like.isClickable() && like.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // Real touch events are used instead of performClick. performClick would run the click
        // listener even on a view that is not clickable, while a down/up pair goes through the
        // view's own touch handling, as a user's tap would.
        like.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        like.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        reopened.findViewById(R.id.m0).performClick();
        BaseIntentDataModel reopenedBack = shadowOf(reopened).getResultIntent().getParcelableExtra("articleViewModel");
        // Both the backend and the returned model must still read 1. A count of 2 would mean the
        // second tap got through.
        assertEquals(1, CommunityTestSupport.article("a3").getTotalCount());
        assertEquals(1, reopenedBack.getArticleViewModel().getTotalCount());
    }

    @Test
    public void articleFromANotificationIsFetchedAndBackGoesToTheApp() {
        Accounts.signIn("sam@example.com", "Password1");
        // No BaseIntentDataModel is passed here, only an id and the notification flag, so the
        // screen has to fetch the article itself; hence the wait for the first URL.
        Intent push = new Intent().putExtra("articleId", "a2").putExtra("redirect_from_notification", true);
        ActivityController<ArticleExtendedCardActivity> shown = Robolectric.buildActivity(ArticleExtendedCardActivity.class, push).setup();
        ArticleExtendedCardActivity screen = shown.get();
        TestSupport.waitUntil("the article", () -> shadowOf((WebView) screen.findViewById(R.id.l1)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.l1)).getLastLoadedUrl().endsWith("/articles/a2"));
        // A newer article handed to the open screen replaces the one shown.
        shown.newIntent(new Intent().putExtra("articleId", "a3").putExtra("redirect_from_notification", true));
        // newIntent delivers the intent to the activity already running, so the same screen object
        // is polled until it shows a3.
        TestSupport.waitUntil("the newer article", () -> shadowOf((WebView) screen.findViewById(R.id.l1)).getLastLoadedUrl().endsWith("/articles/a3"));
        screen.findViewById(R.id.m0).performClick();
        // With the notification flag set, the back click starts SplashActivity. The test therefore
        // reads the started component instead of a result code.
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsAreListedLikedAndRepliedTo() {
        Accounts.signIn("sam@example.com", "Password1");
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class,
                withArticle(ArticleCommentActivity.class, CommunityTestSupport.article("a1"))).setup().get();
        RecyclerView list = comments.findViewById(R.id.i1);
        // At least two comments must load before rows are read. The count is kept to prove later
        // that exactly one reply was added.
        TestSupport.waitUntil("the comments", () -> list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();

        android.widget.TextView like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.R6);
        android.widget.TextView replyButton = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.P9);
        // Both controls in the first row must be visible and carry non-empty text before either is
        // clicked.
        assertTrue(like.isShown() && like.getText().length() > 0 && replyButton.isShown() && replyButton.getText().length() > 0);
        like.performClick();
        // The like is confirmed on the backend's copy of the first comment, re-fetched on every
        // poll.
        TestSupport.waitUntil("the comment like to be saved",
                () -> CommunityTestSupport.article("a1").getArticle().getCommentsModel().getUserCommentsModel().get(0).isLiked());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.P9).performClick();
        // The test does not build the editor's intent itself; it takes the one the comment list
        // started for a result. That way the editor receives exactly the extras the list put in.
        ShadowActivity.IntentForResult reply = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), reply.intent.getComponent().getClassName());
        CommentActivity write = Robolectric.buildActivity(CommentActivity.class, reply.intent).setup().get();
        ((EditText) write.findViewById(R.id.wd)).setText("Thanks, trying it tomorrow");
        write.findViewById(R.id.F8).performClick();
        TestSupport.waitUntil("the reply to be posted", write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        // receiveResult hands the list screen the original request intent, RESULT_OK and the
        // editor's result intent. After that the list is expected to reload.
        shadowOf(comments).receiveResult(reply.intent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        TestSupport.waitUntil("the thread to reload", () -> list.getAdapter().getItemCount() == before + 1);
        List<CommentsModel.UserCommentsModel> thread = CommunityTestSupport.article("a1").getArticle().getCommentsModel().getUserCommentsModel();
        // New comments are appended to the backend thread. With two comments before, for example,
        // the reply sits at index 2, and its parent id c1 ties it to the first row that was
        // replied to.
        CommentsModel.UserCommentsModel posted = thread.get(before);
        assertEquals("Thanks, trying it tomorrow", posted.getUserComment());
        assertEquals("c1", posted.getParentCommentId());
    }

    @Test
    public void commentAsksForAUserNameFirst() throws InterruptedException {
        // A different account from the other tests, for which posting first asks for a user name
        // in a dialog.
        Accounts.signIn("newcomer@example.com", "Password1");
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class,
                withArticle(ArticleCommentActivity.class, CommunityTestSupport.article("a4"))).setup().get();
        // The empty thread is detected by N6 becoming visible. Clicking N6 starts the editor for a
        // result, which the next line reads.
        TestSupport.waitUntil("the empty thread", () -> comments.findViewById(R.id.N6).getVisibility() == android.view.View.VISIBLE);
        comments.findViewById(R.id.N6).performClick();
        ShadowActivity.IntentForResult open = shadowOf(comments).getNextStartedActivityForResult();
        CommentActivity write = Robolectric.buildActivity(CommentActivity.class, open.intent).setup().get();
        ((EditText) write.findViewById(R.id.wd)).setText("First!");
        // Posting without a user name shows a dialog instead of posting. The dialog is dismissed
        // unanswered, and the second click must bring it back, which the isShowing check below
        // proves.
        write.findViewById(R.id.F8).performClick();
        // Closed without a name, the dialog comes again on the next tap.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        write.findViewById(R.id.F8).performClick();

        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.userNameCommunity)).setText("newcomer_1");
        // Time is moved past one second twice: on the real clock and on the main looper's clock. A
        // delay measured on either has then elapsed before the test waits for setMyUserName to
        // become enabled.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        TestSupport.waitUntil("the name to be checked", () -> ask.findViewById(R.id.setMyUserName).isEnabled());
        ask.findViewById(R.id.setMyUserName).performClick();
        TestSupport.waitUntil("the comment to be posted", write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        List<CommentsModel.UserCommentsModel> thread = CommunityTestSupport.article("a4").getArticle().getCommentsModel().getUserCommentsModel();
        // Exactly one comment proves the dismissed first attempt posted nothing. The comment must
        // carry the name typed into the dialog.
        assertEquals(1, thread.size());
        CommentsModel.UserCommentsModel posted = thread.get(0);
        assertEquals("newcomer_1", posted.getUsername());
        assertEquals("First!", posted.getUserComment());
        // A successful post also closes the name dialog.
        assertFalse(ask.isShowing());
    }
}
