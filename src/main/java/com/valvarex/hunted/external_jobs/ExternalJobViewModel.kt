package com.valvarex.hunted.external_jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel

class ExternalJobViewModel : ViewModel()
{
    var jobViewModel: JobViewModel? = null
    var referrer: String? = null
    val sourceLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val titleLiveData = MutableLiveData<String?>()
    val urlLiveData = MutableLiveData<String?>()
    val detailLiveData = MutableLiveData<Job?>()

    /**
     * Prefers the job's own source, else the message source; null without a jobViewModel.
     */
    val source: String?
        get() = jobViewModel?.job?.source ?: jobViewModel?.getMessageSource()

    val title: String?
        get() = jobViewModel?.job?.title

    /**
     * The external detail link is used only when the job's url is null.
     */
    val url: String?
        get() = jobViewModel?.job?.url ?: jobViewModel?.job?.externalJobDetail?.link
}
