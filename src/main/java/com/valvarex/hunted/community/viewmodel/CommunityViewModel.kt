package com.valvarex.hunted.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.community.CommunityApiManager

class CommunityViewModel : ViewModel() {
    val results = MutableLiveData<List<ArticlesViewModel?>?>()
    /**
     * results itself goes to the API manager, so any update reaches callers through that live
     * data, not a return value.
     */
    fun fetchArticles(param: String) {
        CommunityApiManager.fetchCommunityArticles(param, results)
    }
}
