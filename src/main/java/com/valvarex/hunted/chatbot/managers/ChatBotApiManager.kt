/*
 * Sends the chatbot's chat, CV and job-application requests for the current job seeker, whose id
 * comes from JobSeekerSingleton and becomes an empty string when no job seeker is set. Results
 * come back either through callbacks via RetrofitApiHelper.callApi or through a MutableLiveData
 * filled by RetrofitSingleton.enqueueToLiveData. Where a result must trigger work of its own, the
 * method attaches an observer that removes itself after the first value. That observer runs the
 * side effects, such as storing the returned job seeker, sending analytics events or clearing
 * applied jobs. These observers are always attached before the request is enqueued.
 */
package com.valvarex.hunted.chatbot.managers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.api_model.CVReadyResponseModel
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ApiService
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitApiHelper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChatBotApiManager {
    /**
     * The callback-style methods take their service from RetrofitApiHelper, while the
     * LiveData-style methods ask RetrofitSingleton for one.
     */
    @JvmStatic
    fun getApiService(): ApiService = RetrofitApiHelper.apiService

    @JvmStatic
    fun resetChat(
        onResponse: (ResponseWrapper<out BaseModel>) -> Unit,
    ) {
        RetrofitApiHelper.callApi(
            getApiService().resetChat(
                JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
            ),
            onResponse
        )
    }

    @JvmStatic
    fun initiateEditChat(
        origin: String,
        state: String,
        onResponse: (ResponseWrapper<out ProfileAssessmentGroup>) -> Unit,
    ) {
        RetrofitApiHelper.callApi(
            getApiService().initiateEditChat(
                JobSeekerSingleton.getJobSeeker()?.id.orEmpty(),
                origin,
                state
            ),
            onResponse
        )
    }

    @JvmStatic
    fun initiateChat(origin: String, onResponse: (ResponseWrapper<out ProfileAssessmentGroup>) -> Unit) {
        RetrofitApiHelper.callApi(
            getApiService().initiateChat(JobSeekerSingleton.getJobSeeker()?.id.orEmpty(), origin),
            onResponse
        )
    }

    /**
     * Unlike the other chat calls, no job seeker id is sent; origin and the possibly null
     * resumeState are passed straight through.
     */
    @JvmStatic
    fun completeJobApplicationChat(
        origin: String,
        resumeState: String?,
        onResponse: (ResponseWrapper<out ProfileAssessmentGroup>) -> Unit
    ) {
        RetrofitApiHelper.callApi(
            getApiService()
                .getCompleteJobApplicationChatApi(origin, resumeState),
            onResponse
        )
    }

    /**
     * Applies for the job held by jobViewModel together with any jobs already queued in
     * listOfJobsToApply, which must be non-null. The current job is inserted at the front, so a
     * list [A, B] becomes [current, A, B], and both the request and the later analytics see three
     * entries. The list is changed in place and stays enlarged after the call.
     */
    @JvmStatic
    fun applyJob(
        coroutineScope: CoroutineScope,
        jobViewModel: JobViewModel,
        onResponse: (ResponseWrapper<out AppliedJobResponse>) -> Unit
    ) {
        jobViewModel.listOfJobsToApply!!.add(
            index = 0,
            element = ExternalJobDto().apply {
                link = jobViewModel.job?.url
                jobId = jobViewModel.job?.id
            }
        )
        MutableLiveData<ResponseWrapper<out AppliedJobResponse>>().also { mutableLiveData ->
            mutableLiveData.observeForever(
                object : Observer<ResponseWrapper<out AppliedJobResponse>> {
                    // Handles only the first value. onResponse is called for every outcome and
                    // synchronously, so it can fire before the background deletion and analytics
                    // below finish.
                    override fun onChanged(response: ResponseWrapper<out AppliedJobResponse>) {
                        mutableLiveData.removeObserver(this)
                        if (response is ResponseWrapper.Success) {
                            // Clean-up and analytics happen only for a successful result that
                            // JobManager.isNotPreviewOrQuestion accepts; any other result only
                            // reaches onResponse.
                            if (JobManager.isNotPreviewOrQuestion(response.data as AppliedJobResponse)) {
                                response.data.jobResponseData?.count
                                val jobIds = mutableListOf<String>()
                                // Takes the second component of each queued entry, named jobID,
                                // and requires it to be non-null; for the front entry that value
                                // comes from jobViewModel.job?.id.
                                jobViewModel.listOfJobsToApply!!.forEach { (_, jobID) ->
                                    jobIds.add(jobID!!)
                                }
                                coroutineScope.launch(Dispatchers.IO) {
                                    LastJobOpenedManager.deleteAppliedJobs(jobIds)

                                    // The size is read inside the coroutine, so it reflects the
                                    // list at the moment the coroutine runs.
                                    val size = jobViewModel.listOfJobsToApply!!.size
                                    JobRelatedAnalyticsHelper.sendEventOnApplicationDone(
                                        response,
                                        jobViewModel,
                                        size
                                    )
                                }
                            }
                        }
                        onResponse.invoke(response)
                        mutableLiveData.removeObserver(this)
                    }
                }
            )
            // The observer above is registered before this call hands the list and the holder to
            // JobApiManager.
            JobApiManager.applyForJobsLiveData(jobViewModel.listOfJobsToApply!!, mutableLiveData)
        }
    }

    /**
     * Plain LiveData form of the direct submit. Unlike submitChat, it stores nothing and sends no
     * analytics, leaving that to whoever observes the result.
     */
    @JvmStatic
    fun directChatSubmit():
        MutableLiveData<ResponseWrapper<JobSeekerResponse>> {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData = MutableLiveData<ResponseWrapper<JobSeekerResponse>>()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(apiService.directChatSubmitWithoutPreview(userId), liveData)
        return liveData
    }

    /**
     * type and parsedIndex are forwarded unchanged, with no local range or format checks.
     */
    @JvmStatic
    fun deleteExperienceFromChat(
        type: String,
        parsedIndex: Int,
    ): MutableLiveData<ResponseWrapper<JobSeekerResponse>> {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData = MutableLiveData<ResponseWrapper<JobSeekerResponse>>()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(
            apiService.deleteExperienceFromChat(
                userId,
                type,
                parsedIndex,
            ),
            liveData
        )
        return liveData
    }

    @JvmStatic
    fun editChat(
        data: JulieChatComponent,
    ): MutableLiveData<ResponseWrapper<BaseModel>> {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(apiService.editChat(userId, data), liveData)
        return liveData
    }

    /**
     * Submits the previewed chat. On success it saves the returned job seeker and sends the
     * profile-complete event in coroutineScope, with no view model. The response's jobSeeker must
     * be non-null, or the !! throws inside the observer. The caller still gets the same LiveData,
     * so its own observers see every result, whether it succeeded or not.
     */
    @JvmStatic
    fun previewChatSubmit(coroutineScope: CoroutineScope): MutableLiveData<ResponseWrapper<out JobSeekerResponse>> {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData: MutableLiveData<ResponseWrapper<out JobSeekerResponse>> =
            MutableLiveData()
        liveData.observeForever(
            object : Observer<ResponseWrapper<out JobSeekerResponse>> {
                override fun onChanged(response: ResponseWrapper<out JobSeekerResponse>) {
                    if (response is ResponseWrapper.Success) {
                        // Read before the new job seeker is stored, so the event reports whether
                        // the profile had been submitted before this response rather than after
                        // it.
                        val isProfileComplete = JobSeekerSingleton.isProfileSubmitted()
                        DataStoreKeysHelper.storeJobSeeker(
                            mJobSeeker = (response.data as JobSeekerResponse).jobSeeker!!
                        )
                        coroutineScope.launch {
                            JulieAnalyticsEventHelper.sendProfileCompleteEvent(isProfileComplete, null)
                        }
                    }
                    // Removing itself here limits the observer to the first value delivered.
                    liveData.removeObserver(this)
                }
            }
        )
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(apiService.previewChatSubmit(userId), liveData)
        return liveData
    }

    @JvmStatic
    fun previewChat(): MutableLiveData<ResponseWrapper<JobSeekerResponse>> {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData: MutableLiveData<ResponseWrapper<JobSeekerResponse>> =
            MutableLiveData()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(apiService.previewChat(userId), liveData)
        return liveData
    }

    /**
     * isLastChat and currentStep are sent as given, so the caller keeps track of the step.
     */
    @JvmStatic
    fun sendChat(isLastChat: Boolean, currentStep: Int, chatComponent: JulieChatComponent, onResponse: (ResponseWrapper<out ProfileAssessmentGroup>) -> Unit) {
        RetrofitApiHelper.callApi(
            getApiService()
                .sendChat(
                    JobSeekerSingleton.getJobSeeker()?.id.orEmpty(),
                    isLastChat,
                    currentStep,
                    chatComponent
                ),
            onResponse
        )
    }

    /**
     * Uses the passed id rather than the current job seeker's id; id must be non-null, or the !!
     * throws before the request is enqueued.
     */
    @JvmStatic
    fun updateChat(id: String?, component: JulieChatComponent): MutableLiveData<ResponseWrapper<JobSeekerResponse>> {
        val singleton = RetrofitSingleton.getInstance()
        val liveData = MutableLiveData<ResponseWrapper<JobSeekerResponse>>()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(
            apiService.updateChat(
                id!!,
                component
            ),
            liveData
        )
        return liveData
    }

    /**
     * includeProfile and currentStep are read from the view model at call time, so later changes
     * to them do not affect this request.
     */
    @JvmStatic
    fun sendMultipleChat(
        julieChatNewViewModel: JulieChatNewViewModel,
        chatComponent: JulieChatComponent,
        onResponse: (ResponseWrapper<out ProfileAssessmentGroup>) -> Unit,
    ) {
        RetrofitApiHelper.callApi(
            getApiService()
                .sendMultipleChat(
                    JobSeekerSingleton.getJobSeeker()?.id.orEmpty(),
                    julieChatNewViewModel.includeProfile,
                    julieChatNewViewModel.currentStep,
                    chatComponent
                ),
            onResponse
        )
    }

    /**
     * The caller supplies the LiveData and must observe it; this method only enqueues the request
     * into it.
     */
    @JvmStatic
    fun sendCvUploadEmailLink(
        mutableLiveData: MutableLiveData<ResponseWrapper<*>>,
    ) {
        val singleton = RetrofitSingleton.getInstance()
        val apiService = singleton.getApiService()
        singleton.enqueueToLiveData(
            apiService.sendCvUploadEmailLinkToUser(),
            mutableLiveData
        )
    }

    /**
     * Asks once for the status of a CV sent by email, taking the service from HunterApplication.
     * The observer is bound to lifecycleOwner. If the owner is destroyed before the response
     * arrives, LiveData drops the observer and onResponse is never called. Otherwise onResponse
     * runs once and the observer removes itself first.
     */
    @JvmStatic
    fun observeCvUploadEmailStatus(
        lifecycleOwner: LifecycleOwner,
        onResponse: (ResponseWrapper<out CVReadyResponseModel>) -> Unit,
    ) {
        MutableLiveData<ResponseWrapper<out CVReadyResponseModel>>().also {
            it.observe(
                lifecycleOwner,
                object : Observer<ResponseWrapper<out CVReadyResponseModel>> {
                    override fun onChanged(response: ResponseWrapper<out CVReadyResponseModel>) {
                        it.removeObserver(this)
                        onResponse(response)
                    }
                },
            )
            RetrofitSingleton.getInstance().enqueueToLiveData(
                HunterApplication.getApiService().getCvUploadViaEmailStatus(),
                it,
            )
        }
    }

    /**
     * Submits the chat through directChatSubmitWithoutPreview. On success it stores the returned
     * job seeker, whose jobSeeker must be non-null, and then sends the profile-complete event with
     * the view model. As in previewChatSubmit, the profile state is read before storing. On
     * success onResponse runs inside viewModelScope after the event is sent, so it shares that
     * scope's lifetime. On failure it runs at once.
     */
    @Suppress("detekt.LongMethod")
    @JvmStatic
    fun submitChat(
        julieChatNewViewModel: JulieChatNewViewModel,
        onResponse: (ResponseWrapper<out JobSeekerResponse>) -> Unit,
    ) {
        val singleton = RetrofitSingleton.getInstance()
        val userId = JobSeekerSingleton.getJobSeeker()?.id.orEmpty()
        val liveData =
            MutableLiveData<ResponseWrapper<out JobSeekerResponse>>().apply {
                observeForever(
                    object : Observer<ResponseWrapper<out JobSeekerResponse>> {
                        override fun onChanged(res: ResponseWrapper<out JobSeekerResponse>) {
                            // Removed before anything else, so even a throw in the success branch
                            // leaves no observer attached and only one value is handled.
                            removeObserver(this)
                            if (res is ResponseWrapper.Success) {
                                val isProfileComplete = JobSeekerSingleton.isProfileSubmitted()
                                DataStoreKeysHelper.storeJobSeeker(
                                    mJobSeeker = (res.data as JobSeekerResponse).jobSeeker!!
                                )
                                julieChatNewViewModel.viewModelScope.launch {
                                    JulieAnalyticsEventHelper.sendProfileCompleteEvent(
                                        isProfileComplete,
                                        julieChatNewViewModel
                                    )
                                    onResponse.invoke(res)
                                }
                            } else {
                                onResponse.invoke(res)
                            }
                        }
                    }
                )
            }
        singleton.enqueueToLiveData(
            singleton.getApiService().directChatSubmitWithoutPreview(
                userId
            ),
            liveData
        )
    }
}
