/*
 * Fetches recommended jobs for a HomeActivity and opens them in a screen started for a result,
 * then refreshes the home fragment when that screen returns. The constructor registers the result
 * launcher and adds this observer to the activity's lifecycle. The caller must invoke
 * fetchRecommendations. Its response comes through a one-shot LiveData observer: on success the
 * jobs become JobViewModels and the screen is launched, and on failure the activity's
 * handleResponseError is called.
 */
package com.valvarex.hunted.home

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton

/**
 * LifecycleObserver that fetches recommended jobs from the server and opens them.
 * The request is skipped for guest users.
 */
class HomePageRecommendationLifecycleObserver(lifeCycleOwner: HomeActivity) :
    DefaultLifecycleObserver {

    val activity: HomeActivity = lifeCycleOwner
    private val launcher: ActivityResultLauncher<Intent>

    init {
        // registerForActivityResult must run before the activity is STARTED, so this object has to
        // be built early in the activity's setup.
        launcher = lifeCycleOwner.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            onActivityResult(this@HomePageRecommendationLifecycleObserver, activityResult)
        }
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Data fetching is triggered via fetchRecommendations()
    }

    /**
     * Fetches recommended jobs from the server and handles the response.
     * Skips entirely for guest users.
     */
    fun fetchRecommendations() {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        // Only guests are skipped. A null job seeker still makes the request.
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            return
        }

        val liveData = MutableLiveData<ResponseWrapper<*>>()
        // The observer is bound to the activity, so it receives data only while the activity is at
        // least started. It removes itself first, so later values are ignored.
        liveData.observe(activity, object : Observer<ResponseWrapper<*>> {
            override fun onChanged(jobResponseWrapper: ResponseWrapper<*>) {
                liveData.removeObserver(this)
                if (jobResponseWrapper is ResponseWrapper.Success) {
                    // Null data passes through the cast, but handleRecommendations then throws on
                    // its !!.
                    handleRecommendations(jobResponseWrapper.data as SearchJobResponse?)
                } else {
                    activity?.handleResponseError(
                        jobResponseWrapper,
                        false
                    )
                }
            }
        })
        JobApiManager.getRecommendedJobs(liveData)
    }

    private fun handleRecommendations(inputJobResponse: SearchJobResponse?) {
        // An empty job list yields null, so no screen is launched. The lifecycle observer is still
        // removed and the notification is still cancelled.
        val jobViewModelList = HomeApiHelper.toJobViewModels(inputJobResponse!!)
        unregisterObserver()
        if (jobViewModelList != null) {
            jobViewModelList.ensureCapacity(1)
            launcher.launch(
                HomeIntent.createIntent(jobViewModelList)
            )
        }
        // Cancels the notification with this fixed id whether or not a screen was launched.
        AndroidHelper.cancelNotification(100101)
    }

    /**
     * Exceptions from removal during destruction are swallowed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            unregisterObserver()
        } catch (e: Exception) {
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    companion object {
        /**
         * The result code and data are ignored, so every return from the launched screen refreshes
         * the home fragment.
         */
        private fun onActivityResult(
            observer: HomePageRecommendationLifecycleObserver,
            activityResult: ActivityResult
        ) {
            observer.activity?.refreshHomeFragment()
        }
    }

    private fun unregisterObserver() {
        activity?.lifecycle?.removeObserver(this)
    }
}
