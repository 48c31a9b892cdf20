/*
 * Keeps the saved jobs as one JSON list in secure preferences and publishes the earliest expiry
 * timestamp through a LiveData. Every public change reads the whole list, filters or extends it,
 * and writes it back through saveSavedJobsItems. That method also recalculates the earliest
 * expiry. When the object is first used, it loads the stored list in the background to give the
 * LiveData its starting value.
 */
package com.valvarex.hunted.workers.saved_job

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import java.lang.reflect.Type
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SavedJobHelper {

    /**
     * Changing this key leaves every list already stored under it unread.
     */
    private const val LOCAL_JOBS_STORAGE_KEY = "savedSobs"

    /**
     * Holds the earliest expiry among stored jobs, or null when none are stored, and is only
     * assigned on the main thread.
     */
    val expiryTime = MutableLiveData<Long>();


    init{
        if (expiryTime.value == null) {
            // The first read runs off the caller's thread, so observers may briefly see null
            // before the stored value arrives.
            GlobalScope.launch {
                val list = getSavedJobsItems()
                updateExpiryTime(list)
            }
        }
    }


    @JvmStatic
    suspend fun addSavedJobId(savedJob : Job) {
        val id = savedJob.id;
        val items = getSavedJobsItems()
        // Nothing checks for duplicates, so saving one job twice stores two entries, and a null
        // job id throws here.
        items.add(LocalSavedJob(jobId = id!!))
        saveSavedJobsItems(items)
    }

    @JvmStatic
    suspend fun clearSavedJobs(){
        saveSavedJobsItems(arrayListOf())
    }

    @JvmStatic
    suspend fun getSavedJobsItems(): ArrayList<LocalSavedJob> {
        val storageValue : String? = AndroidHelper.getSecurePreferences().getString(LOCAL_JOBS_STORAGE_KEY, null)
        if (storageValue != null) {
            // The TypeToken supplies the generic list type that Gson cannot recover from an erased
            // class.
            val listType: Type = object : TypeToken<List<LocalSavedJob?>?>() {}.type
            try {
                val savedJobs: List<LocalSavedJob> = AndroidHelper.getAppGson().fromJson(storageValue, listType)
                Logger.logDebug("$javaClass items list--- " + savedJobs.size)
                return ArrayList(savedJobs)
            } catch (ex: Exception) {
                // unreadable stored value, fall back to an empty list
            }
        }
        return ArrayList<LocalSavedJob>()
    }

    @JvmStatic
    suspend fun removeAppliedSavedJobIds(jobsViewModel: JobViewModel) {
        // This throws if the view model has no list of jobs to apply.
        val appliedJobIds: List<String?> = jobsViewModel.listOfJobsToApply!!.map { it.jobId }
        val savedJobIds = getSavedJobsItems().filter {
            !appliedJobIds.contains(it.jobId)
        }
        saveSavedJobsItems(savedJobIds)
    }

    @JvmStatic
    suspend fun removeExpiredJobs(){
        var savedJobItems: List<LocalSavedJob> = getSavedJobsItems()
        // Keeps only entries whose expiry is still in the future, so one expiring exactly now is
        // dropped.
        savedJobItems = savedJobItems.filter{ it.currentTime-Calendar.getInstance().timeInMillis > 0}
        saveSavedJobsItems(savedJobItems)
    }

    @JvmStatic
    suspend fun removeUnSavedJobId(unSavedJob: Job) {
        val id = unSavedJob.id;
        val items = getSavedJobsItems().filter {
            it.jobId != id
        }
        saveSavedJobsItems(items)
    }

    @JvmStatic
    private suspend fun saveSavedJobsItems(list: List<LocalSavedJob>) {
        val listType: Type = object : TypeToken<List<LocalSavedJob>>() {}.type
        AndroidHelper.getSecurePreferences().putString(LOCAL_JOBS_STORAGE_KEY, AndroidHelper.getAppGson().toJson(list, listType))
        updateExpiryTime(list)
    }

    private fun updateExpiryTime(list: List<LocalSavedJob>?) {
        // keep the earliest expiry time among the saved jobs
        var minimumTime: Long? = null
        if (list != null) {
            for (job in list) {
                // For expiries 500 and 300 this yields 300, and for an empty or null list the
                // result stays null.
                if (job.currentTime < (minimumTime ?: Long.MAX_VALUE)) {
                    minimumTime = job.currentTime
                }
            }
        }
        val currentValue = expiryTime.value
        // Comparing first avoids waking observers when nothing changed, and LiveData.value may
        // only be set on the main thread.
        if (currentValue != minimumTime) {
            GlobalScope.launch(Dispatchers.Main) {
                expiryTime.value = minimumTime
            }
        }
    }
}
