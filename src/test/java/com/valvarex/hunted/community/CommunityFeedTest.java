/*
 * Drives the community tab of HomeActivity. The feed first loads three articles, and scrolling
 * loads a fourth. A refresh empties the list and reloads it, with paging still working afterwards.
 * Tapping the first row then opens the article screen for that article.
 */
package com.valvarex.hunted.community;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.community.model.BaseIntentDataModel;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {
    @Test
    public void feedShowsBothPagesRefreshesAndOpensAnArticle() {
        Accounts.signInOnboarded();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The community list exists only after this tab is selected, so the wait is for its view
        // to appear, not for data.
        home.<BottomNavigationView>findViewById(R.id.z0).setSelectedItemId(R.id.navigation_community);
        waitUntil("the community tab", () -> home.findViewById(R.id.j1) != null);
        RecyclerView list = home.findViewById(R.id.j1);
        // Page one holds three articles; scrolling to its end asks for the fourth.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 3);
        list.scrollBy(0, 300);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 4);

        SwipeRefreshLayout refresh = home.findViewById(R.id.k1);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, in place of a pull gesture. The count of 0 right after shows the list is
        // cleared before the reload.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        // The reload counts as done once at least three rows are back and the refresh indicator
        // has stopped.
        waitUntil("the feed to reload", () -> list.getAdapter().getItemCount() >= 3 && !refresh.isRefreshing());
        list.scrollBy(0, 300);
        waitUntil("the next page again", () -> list.getAdapter().getItemCount() == 4);

        list.scrollToPosition(0);
        // After scrolling, the first row may have no view holder, so it is brought back into view
        // before it is clicked.
        waitUntil("the first article in view", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ArticleExtendedCardActivity.class.getName(), open.intent.getComponent().getClassName());
        BaseIntentDataModel model = open.intent.getParcelableExtra("article_detail");
        assertEquals("a1", model.getArticleViewModel().getArticle().getId());
    }
}
