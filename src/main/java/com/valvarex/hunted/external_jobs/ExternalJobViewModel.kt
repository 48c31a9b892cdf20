/*
 * Holds the job being viewed externally and LiveData for source, loading, title, url and detail
 * state, with getters that read the job's fields. The source falls back to messageSource, and the
 * url falls back to the external detail link, when the job's own value is null.
 */
package com.valvarex.hunted.external_jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.home.view_models.JobViewModel

class ExternalJobViewModel : ViewModel()
{
    var jobViewModel: JobViewModel? = null
    var referrer: String? = null
    val sourceLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<ExternalHtmlResponseModel>()
    val urlLiveData = MutableLiveData<Int>()
    val detailLiveData = MutableLiveData<Boolean>()

    val source: String?
        get() = jobViewModel?.job?.source ?: jobViewModel?.messageSource

    val title: String?
        get() = jobViewModel?.job?.title

    val url: String?
        get() = jobViewModel?.job?.url ?: jobViewModel?.job?.externalJobDetail?.link
}
