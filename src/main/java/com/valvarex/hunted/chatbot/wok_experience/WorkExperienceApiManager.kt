/*
 * Wraps two backend calls made through the shared Retrofit instance's apiService. Skill lookup
 * hands its result to a callback through RetrofitApiHelper. Responsibility generation returns a
 * new LiveData that enqueueToLiveData fills. Both methods are @JvmStatic, so Java callers can
 * invoke them on the object directly.
 */
package com.valvarex.hunted.chatbot.wok_experience

import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitApiHelper
import com.valvarex.hunted.networking.RetrofitSingleton

object WorkExperienceApiManager {

    @JvmStatic
    fun loadSkills(
        skill: String, onResponse: (ResponseWrapper<SkillResponse>) -> Unit
    ) {
        val retrofitSingleton = RetrofitSingleton.getInstance()
        RetrofitApiHelper.callApi(
            retrofitSingleton.apiService.getSkills(skill), onResponse
        )
    }

    @JvmStatic
    fun generateResponsibility(model: GenerateResponsibilityApiRequestModel): MutableLiveData<ResponseWrapper<GenerateResponsibilityApiResponseModel>> {
        val retrofitSingleton = RetrofitSingleton.getInstance()
        return MutableLiveData<ResponseWrapper<GenerateResponsibilityApiResponseModel>>().also {
            retrofitSingleton.enqueueToLiveData(retrofitSingleton.apiService.generateResponsibility(model),
                it)
        }
    }
}
