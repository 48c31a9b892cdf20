/*
 * Holds one MutableLiveData of wrapped community results and passes it, with the caller's param,
 * to CommunityApiManager.fetchCommunityArticles on every fetch. Observers attach to results once
 * and see whatever each fetch publishes into it.
 */
package com.valvarex.hunted.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.community.model.CommunityModel
import com.valvarex.hunted.networking.ResponseWrapper

class CommunityViewModel : ViewModel() {
    val results = MutableLiveData<ResponseWrapper<out CommunityModel>>()
    fun fetchArticles(param: String) {
        CommunityApiManager.fetchCommunityArticles(param, results)
    }
}
