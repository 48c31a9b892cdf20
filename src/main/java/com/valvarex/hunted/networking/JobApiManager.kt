/*
 * Wraps job-related API calls and hands each result back as a ResponseWrapper, using three
 * delivery styles. The first is a one-shot observer bound to a LifecycleOwner. The second is a
 * one-shot observeForever observer through RetrofitApiHelper.callApi. The third is a
 * MutableLiveData that the caller supplies or receives and observes itself. In every style the
 * request goes to RetrofitSingleton.enqueueToLiveData, which fills the LiveData, and each one-shot
 * observer removes itself on the first value, so its callback fires at most once. LiveData.observe
 * and observeForever must be called on the main thread, so these entry points must be too.
 */
package com.valvarex.hunted.networking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.InterestSummaryDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SavedJobs
import com.valvarex.hunted.home.applications.model.ApplicationFeedback
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object JobApiManager {

    /**
     * Read through a getter on every use, so each call picks up whatever ApiService
     * RetrofitSingleton holds at that moment rather than a value captured when this object was
     * initialised.
     */
    private val apiService: ApiService
        get() = RetrofitApiHelper.apiService

    /**
     * Manually mark a job as not relevant (discard)
     * @param jobViewModel a viewModel which hold job object
     */
    fun discardJob(
        jobViewModel: JobViewModel,
        lifecycleOwner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        // The view model must already hold a job; a null job throws NullPointerException here
        // before any request is made.
        val job = jobViewModel.job!!

        // Sonic-sourced jobs go to an endpoint that takes a list of creator-grouped ids; all other
        // jobs are discarded by id alone.
        if (job.isSonicSourceType()){
            discardSonicJob(job, lifecycleOwner, onResponse)
        }else {
            // A job without an id throws here, before the request is built.
            val jobId = job.id!!
            discardJobById(jobId, lifecycleOwner, onResponse)
        }
    }

    @JvmStatic
    private fun discardJobById(
        jobId: String, owner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        val data = MutableLiveData<ResponseWrapper<*>>()
        // observe ties delivery to the owner: if the owner is destroyed before the response
        // arrives, LiveData drops the observer and onResponse is never called. Removing the
        // observer inside onChanged keeps the callback one-shot even if the LiveData is set again.
        data.observe(
            owner,
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        val call = HunterApplication.getApiService().discardJobById(jobId)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }

    @JvmStatic
    private fun discardSonicJob(
        job: Job,
        owner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        val createdBy = job.createdBy
        val listOfJobs = listOf(job.id!!)
        // Wraps the single job as a one-element request, e.g. createdBy "c1" and id "j9" become
        // [InterestSummaryDto("c1", ["j9"])].
        val jobs = listOf(InterestSummaryDto(createdBy, listOfJobs))
        val data = MutableLiveData<ResponseWrapper<*>>()
        data.observe(
            owner,
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )

        val call = HunterApplication.getApiService().discardSonicJob(jobs)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }

    @JvmStatic
    fun saveJobs(jobIds: SavedJobs, onResponse: (ResponseWrapper<*>) -> Unit) {
        // callApi observes forever rather than against a lifecycle, so onResponse runs even if the
        // screen that asked has gone.
        RetrofitApiHelper.callApi(apiService.saveJobs(jobIds), onResponse)
    }

    fun deleteSavedJobs(savedJobs: SavedJobs, onResponse: (ResponseWrapper<*>) -> Unit) {
        RetrofitApiHelper.callApi(apiService.deleteSavedJobs(savedJobs), onResponse)
    }

    @JvmStatic
    fun getSimilarJobs(jobId: String, onResponse: (ResponseWrapper<*>) -> Unit) {
        RetrofitApiHelper.callApi(apiService.getSimilarJobs(jobId), onResponse)
    }

    @JvmStatic
    fun applyForJobs(jobs: List<ExternalJobDto>, onApplied: (ResponseWrapper<out AppliedJobResponse>) -> Unit) {
        RetrofitApiHelper.callApi(apiService.applyForJobs(jobs), onApplied)
    }

    @JvmStatic
    fun applyForJobsLiveData(
        listOfJobs: List<ExternalJobDto>,
        mutableLiveData: MutableLiveData<ResponseWrapper<AppliedJobResponse>>
    ) {
        // The caller owns and observes mutableLiveData; nothing here attaches or removes observers
        // or reads the result.
        val call = HunterApplication.getApiService().applyForJobs(listOfJobs)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, mutableLiveData)
    }

    @JvmStatic
    fun getApplicationList(
        page: Int,
        lifecycleOwner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        // This uses the same one-shot, lifecycle-bound delivery as discardJobById; page is passed
        // to the endpoint unchanged.
        val data = MutableLiveData<ResponseWrapper<*>>()
        data.observe(
            lifecycleOwner,
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        val call = HunterApplication.getApiService().getApplicationList(page)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }

    @JvmStatic
    fun getExpiredApplicationList(
        page: Int,
        lifecycleOwner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        val data = MutableLiveData<ResponseWrapper<*>>()
        // Same lifecycle-bound, one-shot delivery as the active list, but against the
        // expired-applications endpoint with the same page value.
        data.observe(
            lifecycleOwner,
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        val call = HunterApplication.getApiService().getExpiredApplicationList(page)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }

    @JvmStatic
    fun sendApplicationFeedback(
        applicationFeedback: ApplicationFeedback,
        lifecycleOwner: LifecycleOwner,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        val data = MutableLiveData<ResponseWrapper<*>>()
        data.observe(
            lifecycleOwner,
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        val call = HunterApplication.getApiService().sendApplicationFeedback(applicationFeedback)
        return RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }

    @JvmStatic
    fun deleteSavedJobsStatic(jobIds: SavedJobs, onResponse: (ResponseWrapper<*>) -> Unit) {
        // Same request and delivery as deleteSavedJobs, reached through
        // RetrofitApiHelper.apiService directly instead of this object's private getter.
        val call = RetrofitApiHelper.apiService.deleteSavedJobs(jobIds)
        RetrofitApiHelper.callApi(call, onResponse)
    }


    @JvmStatic
    fun getRecommendedJobs(mutableLiveData: MutableLiveData<ResponseWrapper<*>>) {
        // Results go only into the caller's LiveData; no observer is attached here.
        return RetrofitSingleton.getInstance().enqueueToLiveData(
            HunterApplication.getApiService().getRecommendedJobs(), mutableLiveData
        )
    }

    @JvmStatic
    fun getJobById(jobId: String?) : MutableLiveData<ResponseWrapper<*>> {
        val data = MutableLiveData<ResponseWrapper<*>>()
        // A null jobId throws here. The returned LiveData has no observer, so the caller must
        // observe it to receive the result.
        RetrofitSingleton.getInstance().enqueueToLiveData(HunterApplication.getApiService().getJobById(jobId!!), data)
        return data
    }

    @JvmStatic
    fun getExternalJobConfig(): MutableLiveData<ResponseWrapper<*>> {

        val call = HunterApplication.getApiService().getExternalJobConfig()
        val data = MutableLiveData<ResponseWrapper<*>>()
        // lateinit lets the lambda refer to its own observer so that it can remove itself on the
        // first value.
        lateinit var observer: Observer<ResponseWrapper<*>>
        observer = Observer {
            handleExternalJobConfig(observer, data,it)
        }
        // observeForever lets the config be stored even when no screen is observing; callers can
        // still observe the returned LiveData for the same value.
        data.observeForever(observer)
        RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
        return data
    }

    private fun handleExternalJobConfig(
        observer: Observer<ResponseWrapper<*>>?,
        data: MutableLiveData<ResponseWrapper<*>>,
        it: ResponseWrapper<*>
    ) {
        // The observer parameter is nullable, so removal is skipped when none is passed.
        if (observer != null) {
            data.removeObserver(observer)
        }
        // Only Success is acted on; Error and ServerError leave both the stored preference and the
        // in-memory cache unchanged.
        if (it is ResponseWrapper.Success) {
            // The cast expects the body to be an ExternalJobConfigResponseModel; a body of another
            // type, or a null one, throws here.
            val response = it.data as ExternalJobConfigResponseModel
            val json = Utils.toJson(response, ExternalJobConfigResponseModel::class.java)
            // The JSON copy is written to secure preferences on the IO dispatcher without waiting,
            // while the in-memory cache below is updated right away, so the two can briefly
            // differ.
            GlobalScope.launch(Dispatchers.IO) {
                AndroidHelper.getSecurePreferences().putString("external_job_config", json)
            }
            JobSeekerSingleton.cacheExternalJobConfigs(response)
        }
    }
}
