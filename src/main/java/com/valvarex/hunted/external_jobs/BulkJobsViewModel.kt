/*
 * Fetches recommended jobs for an extended job card and publishes them through the jobs LiveData.
 * The origin and destination come from the stored search parameter, and the location details come
 * from the job seeker's current location search. Both are sent in one request with the job id,
 * micro role and scope. The response arrives in a private LiveData whose observer copies the job
 * list, or an empty list on failure, into jobs. jobs is returned at once and fills in later.
 */
package com.valvarex.hunted.external_jobs

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.domain.BulkJobsModel
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.places.location_search.RecommendedJobLocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import retrofit2.Call

class BulkJobsViewModel : ViewModel() {
    var jobs = MutableLiveData<ArrayList<Job>>()
        private set
    suspend fun fetchJobs(
        owner: LifecycleOwner, viewModel: JobViewModel
    ): MutableLiveData<ArrayList<Job>>? {
        return getMutableLiveData(owner, viewModel)
    }


    private suspend fun getMutableLiveData(
        lifecycleOwner: LifecycleOwner, viewModel: JobViewModel
    ): MutableLiveData<ArrayList<Job>> {
        // These "0" values are sent when no search parameter is stored.
        var origin = "0"
        var destination = "0"
        val searchParameter = AndroidHelper.getSecurePreferences()
            .getStringOrDefault(
                "search_parameter", ""
            )!!
        if (!TextUtils.isEmpty(searchParameter)) {
            val parameter: Array<String> =
                Regex("/").split(searchParameter, 0).toTypedArray()
            destination = parameter[parameter.size - 1]
            origin = parameter[parameter.size - 2]
        }
        val apiService = RetrofitSingleton.getInstance().apiService
        val liveData = MutableLiveData<ResponseWrapper<BulkJobsModel>>()

        val dto = RecommendedJobLocationSearchDto()
        // A location search must already be set, or the !! assert throws here.
        val model =
            JobSeekerSingleton.getLocationSearchDto()!!

        dto.setJobId(viewModel.job?.id)

        dto.setMetropolis(model.getMetropolis())
        dto.setCounty(model.secondaryText)
        dto.setPostCode(model.getPostCode())
        dto.setName(model.getName())
        dto.setType(model.getType())
        dto.setLocation(model.getLocation())
        dto.setIconUrl(model.imageUrl)

        val call: Call<BulkJobsModel> =
            apiService.sendRequestForRecommendationJobsInExtendedCard(
                origin,
                destination,
                JobSeekerSingleton.getJobSeeker()?.getJobSeekerMicroRole() ?: "All jobs",
                JobSeekerSingleton.getJobSeeker()?.scope ?: "Other",
                dto
            )

        val observer = object : Observer<ResponseWrapper<BulkJobsModel>> {
            override fun onChanged(response: ResponseWrapper<BulkJobsModel>) {
                // The observer detaches itself on the first value, so each request is handled
                // once.
                liveData.removeObserver(this)
                if (response is ResponseWrapper.Success<BulkJobsModel>) {
                    this@BulkJobsViewModel.jobs.value = (response.data as BulkJobsModel).getJobList() as ArrayList<Job>
                } else {
                    jobs.value = ArrayList()
                }
            }
        }
        // The observer is bound to lifecycleOwner, so LiveData holds back a result until the owner
        // is active and drops the observer when the owner is destroyed.
        liveData.observe(lifecycleOwner, observer)
        RetrofitSingleton.getInstance().enqueueToLiveData(call, liveData)
        // This returns before the request finishes; callers see the list only when jobs changes.
        return jobs
    }
}
