package com.valvarex.hunted.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvarex.hunted.R;
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.community.model.BaseIntentDataModel;
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel;
import com.valvarex.hunted.profileEdit.Frames;
import com.valvarex.hunted.profileEdit.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {
    @Test
    public void feedLoadsBothPagesRefreshesAndOpensAnArticle() {
        SignIn.sam();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        RecyclerView list = host.findViewById(R.id.j1);
        // Page one holds three articles; reaching its end asks for the fourth.
        Frames.until("both pages", () -> list.getAdapter().getItemCount() == 4);

        SwipeRefreshLayout refresh = host.findViewById(R.id.k1);
        SwipeRefreshLayout.OnRefreshListener onRefresh = ReflectionHelpers.getField(refresh, "mListener");
        onRefresh.onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        Frames.until("the feed to reload", () -> list.getAdapter().getItemCount() == 4 && !refresh.isRefreshing());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ArticleExtendedCardActivity.class.getName(), open.intent.getComponent().getClassName());
        BaseIntentDataModel model = open.intent.getParcelableExtra("article_detail");
        ArticlesViewModel article = model.getArticleViewModel();
        assertEquals("a1", article.getArticle().getId());
    }
}
