/*
 * Fetches an article straight from the community API, so tests compare screens against the
 * backend's current state.
 */
package com.valvarex.hunted.community;

import androidx.lifecycle.MutableLiveData;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.community.article_detail.ArticleDetailModel;
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel;
import com.valvarex.hunted.networking.ResponseWrapper;

/** Reads an article as the app's community API returns it. */
final class CommunityTestSupport {
    private CommunityTestSupport() {
    }

    static ArticlesViewModel article(String id) {
        MutableLiveData<ResponseWrapper<?>> live = new MutableLiveData<>();
        Object[] got = new Object[1];
        // The response is stored in a one-element array because a lambda cannot assign a local. A
        // failure response then fails the cast below.
        live.observeForever(r -> got[0] = r);
        CommunityApiManager.fetchArticleDetailById(id, live);
        TestSupport.waitUntil("article " + id, () -> got[0] != null);
        return new ArticlesViewModel(((ArticleDetailModel) ((ResponseWrapper.Success<?>) got[0]).getData()).getArticleDetail());
    }
}
