/*
 * Follows one comment from the article screen through the comment list and the editor and back. It
 * checks that a blank comment is refused, that surrounding spaces are trimmed before posting, and
 * that the new comment reaches the model the article screen returns. Each screen is built from the
 * intent its parent started for a result. The results are then fed back in reverse order, editor
 * to list and then list to article.
 */
package com.valvarex.hunted.community;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.community.comments.ArticleCommentActivity;
import com.valvarex.hunted.community.model.BaseIntentDataModel;
import com.valvarex.hunted.community.post_comment.CommentActivity;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CommentPostTest {
    @Test
    public void commentFromAnArticleIsPostedShownAndCounted() {
        Accounts.signIn("sam@example.com", "Password1");
        ActivityController<ArticleExtendedCardActivity> c = Robolectric.buildActivity(ArticleExtendedCardActivity.class,
                new Intent().putExtra("articleId", "a2"));
        // Set before setup(); the back click at the end is checked through the screen's result
        // intent.
        shadowOf(c.get()).setIsTaskRoot(false);
        ArticleExtendedCardActivity article = c.setup().get();
        // Opened with only an articleId, the screen fetches the article first, so nothing is
        // clicked until the WebView has loaded a URL.
        waitUntil("the article", () -> shadowOf((WebView) article.findViewById(R.id.l1)).getLastLoadedUrl() != null);

        article.findViewById(R.id.g1).performClick();
        ShadowActivity.IntentForResult openComments = shadowOf(article).getNextStartedActivityForResult();
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, openComments.intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.i1);
        // The thread starts empty, which makes the single row seen later the new comment.
        waitUntil("the empty thread", () -> comments.findViewById(R.id.R7).isShown());

        comments.findViewById(R.id.N6).performClick();
        ShadowActivity.IntentForResult openWrite = shadowOf(comments).getNextStartedActivityForResult();
        CommentActivity write = Robolectric.buildActivity(CommentActivity.class, openWrite.intent).setup().get();
        ((EditText) write.findViewById(R.id.wd)).setText("   ");
        write.findViewById(R.id.F8).performClick();
        Screens.later(500);
        // A comment of only spaces is refused: half a second after the click, the editor is still
        // open.
        assertFalse(write.isFinishing());
        ((EditText) write.findViewById(R.id.wd)).setText("  Keep it to one page  ");
        // The final assertion expects this text stored without its leading and trailing spaces.
        write.findViewById(R.id.F8).performClick();
        waitUntil("the comment to be posted", write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        shadowOf(comments).receiveResult(openWrite.intent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        // One row exactly, because the thread was empty before.
        waitUntil("the thread to reload", () -> list.getAdapter().getItemCount() == 1);
        // A row has a width only after layout, so the wait is for a laid-out child. Then the row
        // must span the list's full width, and its TextView dd must fit the short comment on one
        // line.
        com.valvarex.hunted.profileEdit.Frames.until("the comment row", () -> list.getChildCount() == 1 && list.getChildAt(0).getWidth() > 0);
        android.view.View row = list.getChildAt(0);
        assertEquals(list.getWidth(), row.getWidth());
        assertEquals(1, ((android.widget.TextView) row.findViewById(R.id.dd)).getLineCount());
        comments.findViewById(R.id.j0).performClick();
        // Leaving the list sets isPostedCommentOnArticle in its result, which is handed to the
        // article screen next.
        assertTrue(shadowOf(comments).getResultIntent().getBooleanExtra("isPostedCommentOnArticle", false));

        shadowOf(article).receiveResult(openComments.intent, Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        article.findViewById(R.id.m0).performClick();
        BaseIntentDataModel back = shadowOf(article).getResultIntent().getParcelableExtra("articleViewModel");
        // This reads getCount, not the getTotalCount checked in ArticleTest, and it must be 1 for
        // the one comment posted.
        assertEquals(1, back.getArticleViewModel().getCount());
        assertEquals("Keep it to one page", back.getArticleViewModel().getArticle().getCommentsModel().getUserCommentsModel().get(0).getUserComment());
    }
}
