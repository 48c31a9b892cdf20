package com.valvarex.hunted.home.last_visited_card

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.JobResponse
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils
import java.util.Calendar

/**
 * Keeps the most recently opened job for the Home screen's "last visited" card. Recent opens
 * are held in an in-memory LinkedHashMap; the newest one is persisted to secure preferences
 * and exposed through a LiveData the UI observes.
 *
 * All entry points do nothing unless [ExperimentUtils.isLastJobOpenCardExperimentOn] is true.
 */
object LastJobOpenedManager {

    /**
     * Insertion-ordered map, so the last entry is the newest; 20 is only the starting capacity,
     * not a size limit.
     */
    private val lastOpenedJobList = LinkedHashMap<String, LastJobOpenModel>(20)
    val lastOpenedJobLiveData = MutableLiveData<LastJobOpenModel?>()

    /** Removes the given jobs from the recent list and clears the card if it shows one of them. */
    suspend fun deleteAppliedJobs(jobId: List<String?>) {
        if (!ExperimentUtils.isLastJobOpenCardExperimentOn()) return
        for (id in jobId) {
            lastOpenedJobList.remove(id)
            val model = lastOpenedJobLiveData.value
            if (model != null && model.jobId == id) lastOpenedJobLiveData.value = null
        }

        // Runs after all removals; an empty map writes null to prefs.
        saveLastOpenedJob()
    }

    /**
     * Stores minimal data (id, logo URL, title, timestamp) for the job as the newest entry
     * in the map and persists it to secure prefs.
     */
    suspend fun insertLastOpenedJob(job: Job?) {
        if (!ExperimentUtils.isLastJobOpenCardExperimentOn()) return
        // A null job changes nothing and saves nothing.
        val model = LastJobOpenModel()
        if (job != null) {
            // Removing first moves a reopened job to the end; a plain put on an existing key keeps
            // its old position.
            lastOpenedJobList.remove(job.id)
            model.jobId = job.id
            model.url = getJobLogoUrl(job)
            model.jobTitle = job.title
            model.lastOpenedTime = Calendar.getInstance().timeInMillis
            // Needs a non-null job.id, or the !! throws.
            lastOpenedJobList[model.jobId!!] = model
            saveLastOpenedJob()
        }
    }

    private fun getJobLogoUrl(job: Job): String? {
        // The company logo is used first, then the external detail's logo, then the featured
        // image.
        return if (!TextUtils.isEmpty(job.companyJobLogoURL)) job.companyJobLogoURL
        else job.externalJobDetail?.companyJobLogoURL ?: job.featuredImageUrl
    }

    /** Persist the most recent entry of the in-memory map to secure prefs. */
    private suspend fun saveLastOpenedJob() {
        // Only the newest entry is persisted; older entries are kept in memory only and are lost
        // on restart.
        val lastOpenedModel = if (lastOpenedJobList.values.isEmpty()) null
        else lastOpenedJobList.values.last()

        val lastJobName = if (lastOpenedModel == null) null
        else AndroidHelper.getAppGson().toJson(lastOpenedModel, LastJobOpenModel::class.java)

        AndroidHelper.getSecurePreferences()
            .putString("lastJobOpenedKey", lastJobName)
    }

    /**
     * Restores the persisted card from secure prefs, publishes it and starts a network call
     * that loads the full Job for it.
     */
    suspend fun restoreLastOpenedJob(activity: AppCompatActivity) {
        if (!ExperimentUtils.isLastJobOpenCardExperimentOn()) return
        val lastLastJobName = AndroidHelper.getSecurePreferences()
            .getStringOrDefault("lastJobOpenedKey", null)
        val savedModel = Utils.fromJson(lastLastJobName, LastJobOpenModel::class.java) as LastJobOpenModel?
        // The map is cleared on restore and then holds only the restored card, which is also
        // published through LiveData.
        lastOpenedJobList.clear()
        if (savedModel == null) return
        savedModel.jobId?.let { lastOpenedJobList[it] = savedModel }
        lastOpenedJobLiveData.value = savedModel
        JobApiManager.getJobById(savedModel.jobId).observe(activity) {
            updateJobFromResponse(it)
        }
    }

    /**
     * After re-fetching the Job from the server, attaches it to the [LastJobOpenModel] in the
     * LiveData and fills in the logo URL when none was stored.
     */
    private fun updateJobFromResponse(it: ResponseWrapper<*>) {
        if (it is ResponseWrapper.Success<*>) {
            val job = (it.data as JobResponse).job
            val lastOpenedModel = lastOpenedJobLiveData.value
            // The model is changed in place and the LiveData value is not set again, so observers
            // are not notified of this change.
            lastOpenedModel?.job = job
            if (lastOpenedModel?.url.isNullOrEmpty()) lastOpenedModel?.url = getJobLogoUrl(job)
        }
    }
}
