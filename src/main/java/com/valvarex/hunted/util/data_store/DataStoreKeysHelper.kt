/*
 * Keeps app state as JSON strings in secure preferences under fixed keys, and mirrors the job
 * seeker and tokens into JobSeekerViewModel and JobSeekerSingleton. Job seeker updates through
 * storeJobSeeker or setRawJobSeeker each take a rising version number under a lock on the Utils
 * class. They update the singleton at once and hand the disk write to a background coroutine,
 * which writeJobSeekerJson skips unless its version is newer than the last one written. Several
 * readers log the bad text and clear the key when parsing throws. Many saves run fire-and-forget
 * on GlobalScope, so a read straight after one may still see the old value.
 */
package com.valvarex.hunted.util.data_store

import com.google.gson.JsonSyntaxException
import com.valvarex.hunted.cv_via_email_experiment.EmailCvJobSavedModel
import com.valvarex.hunted.domain.DefaultConfiguration
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.jobalert.pop_up.JobAlertScreenContentModel
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.RedirectToScreenModel
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DataStoreKeysHelper {
    /**
     * Guards writtenJobSeekerVersion together with the preference write, so the version check and
     * the write happen as one step.
     */
    private val jobSeekerWriteLock = Mutex()
    /**
     * Only changed inside synchronized(Utils::class.java), so each job seeker update gets a
     * distinct, increasing number.
     */
    private var jobSeekerVersion = 0L
    private var writtenJobSeekerVersion = 0L

    /**
     * Serializes outside the lock, then writes only if this version is newer. Example: calls
     * stamped 1 and 2 run out of order; 2 writes first and sets written to 2, then 1 sees 1 > 2 is
     * false and is dropped.
     */
    private suspend fun writeJobSeekerJson(mJobSeeker: JobSeeker, version: Long) {
        val jsonString = AndroidHelper.getAppGson().toJson(mJobSeeker, JobSeeker::class.java)
        jobSeekerWriteLock.withLock {
            if (version > writtenJobSeekerVersion) {
                writtenJobSeekerVersion = version
                AndroidHelper.getSecurePreferences().putString("jobSeekerJSON", jsonString)
                JobSeekerViewModel.setJobSeekerJson(jsonString)
            }
        }
    }

    @JvmStatic
    fun getJobSeeker(): JobSeeker? {
        // Reads the in-memory JSON held by the view model rather than preferences; only
        // JsonSyntaxException is caught, so malformed text yields null after logging and other
        // exceptions reach the caller.
        val jobSeekerJSON = JobSeekerViewModel.getJobSeekerJson()
        return try {
            Utils.parseUser(jobSeekerJSON, JobSeeker::class.java) as JobSeeker?
        } catch (exception: JsonSyntaxException) {
            Logger.logError("Error while getting jobseeker information- $jobSeekerJSON")
            FirebaseCrashlyticsManager.logException(Exception("Error while getting jobseeker information- $jobSeekerJSON"))
            null
        }
    }

    @JvmStatic
    suspend fun getRedirectToScreenModel(): RedirectToScreenModel? {
        val jsonString = AndroidHelper.getSecurePreferences().getString("redirectToModel", null)

        return try {
            // Gson returns null for a null string, so a missing key gives null without reaching
            // the catch block.
            AndroidHelper.getAppGson().fromJson(jsonString, RedirectToScreenModel::class.java)
        } catch (ex: Exception) {
            FirebaseCrashlyticsManager.logException(Exception(ex.message + " \n - " + jsonString))
            // Clears the key so the same unparsable value is not read and logged again.
            AndroidHelper.getSecurePreferences().putEncryptedString("redirectToModel", null)
            null
        }
    }

    @JvmStatic
    suspend fun getSavedJobAlertResponse(): JobAlertScreenContentModel.ScreenConfig? {
        val jsonString = AndroidHelper.getSecurePreferences().getString("jobAlertResponseModel", null)

        return try {
            AndroidHelper.getAppGson().fromJson(jsonString, JobAlertScreenContentModel.ScreenConfig::class.java)
        } catch (ex: Exception) {
            FirebaseCrashlyticsManager.logException(Exception(ex.message + " \n - " + jsonString))
            // Overwrites the stored value with a serialized null model so the failing text is not
            // parsed again.
            saveJobAlertResponse(null)
            null
        }
    }

    @JvmStatic
    suspend fun saveRedirectToScreenModel(model: RedirectToScreenModel?) {
        AndroidHelper.getSecurePreferences().putString("redirectToModel", Utils.toJson(model, RedirectToScreenModel::class.java))
    }

    @JvmStatic
    fun storeJobSeeker(mJobSeeker: JobSeeker?) {
        // Shares this lock with setRawJobSeeker; returning inside the block releases it, and a
        // null job seeker takes no version.
        synchronized(Utils::class.java) {
            mJobSeeker ?: return

            // The version is fixed here, before the coroutine starts, so call order, not coroutine
            // finish order, decides which write wins.
            val version = ++jobSeekerVersion
            GlobalScope.launch(Dispatchers.Default) {
                writeJobSeekerJson(mJobSeeker, version)
            }
            // The singleton is set synchronously, so in-memory readers see the new value before
            // the disk write completes.
            JobSeekerSingleton.setJobSeeker(mJobSeeker)
        }
    }

    suspend fun getConfigObject(): DefaultConfiguration? {
        val jsonString = AndroidHelper.getSecurePreferences().getString("configObject", null)
        // Has no catch, unlike the other readers, so any parse failure reaches the caller.
        return Utils.fromJson(jsonString, DefaultConfiguration::class.java) as DefaultConfiguration?
    }

    suspend fun getEmailCvSavedJobModel(): EmailCvJobSavedModel? {
        val appGson = AndroidHelper.getAppGson()
        val jsonString = AndroidHelper.getSecurePreferences().getString("emailCvJobSavedModel", null)
        // Malformed JSON is not caught here and reaches the caller; a missing key gives null.
        return appGson.fromJson(jsonString, EmailCvJobSavedModel::class.java)
    }

    suspend fun getSuggestedJobsSavedLocally(): MostSearchedJobModel.MostSearchedJobScreenContent? {
        val jsonString = AndroidHelper.getSecurePreferences().getString("suggestedJobs", null)
        return try {
            AndroidHelper.getAppGson().fromJson(jsonString, MostSearchedJobModel.MostSearchedJobScreenContent::class.java)
        } catch (ex: Exception) {
            FirebaseCrashlyticsManager.logException(Exception(ex.message + " \n - " + jsonString))
            AndroidHelper.getSecurePreferences().putString("suggestedJobs", null)
            null
        }
    }

    suspend fun saveJobAlertResponse(model: JobAlertScreenContentModel.ScreenConfig?) {
        AndroidHelper.getSecurePreferences().putString("jobAlertResponseModel", Utils.toJson(model, JobAlertScreenContentModel.ScreenConfig::class.java))
    }

    /**
     * Writes straight away without taking a version or the mutex, so it does not take part in the
     * ordering used by storeJobSeeker.
     */
    suspend fun saveJobSeekerObjectAsJsonInPrefs(jobSeeker: JobSeeker) {
        val json = Utils.toJson(jobSeeker, JobSeeker::class.java)
        AndroidHelper.getSecurePreferences().putString("jobSeekerJSON", json)
        JobSeekerViewModel.setJobSeekerJson(json)
        JobSeekerSingleton.setJobSeeker(jobSeeker)
    }

    suspend fun saveRefreshToken(refreshToken: String?) {
        // A null token is ignored and leaves any stored refresh token untouched.
        refreshToken ?: return

        AndroidHelper.getSecurePreferences().putEncryptedString("refresh_token", refreshToken)
        JobSeekerViewModel.setRefreshToken(refreshToken)
    }

    fun saveUserDataInPrefs(token: String?) {
        // Logs only whether the token is null, never its value.
        Logger.logDebug("token " + if (token == null) "null" else "<redacted>")
        token ?: return

        // The preference write is asynchronous, while the view model below is updated immediately.
        GlobalScope.launch(Dispatchers.Default) {
            AndroidHelper.getSecurePreferences().putEncryptedString("token", token)
        }
        JobSeekerViewModel.setJobToken(token)
    }


    suspend fun saveConfigObject(configObject: DefaultConfiguration) {
        val changes: String = AndroidHelper.getAppGson().toJson(configObject, DefaultConfiguration::class.java)
        AndroidHelper.getSecurePreferences().putString("configObject", changes)
    }

    fun setRawJobSeeker(mJobSeeker: JobSeeker?) {
        synchronized(Utils::class.java) {
            if (mJobSeeker == null) {
                return
            }
            val version = ++jobSeekerVersion
            // Same versioned path as storeJobSeeker, but the write runs on the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                writeJobSeekerJson(mJobSeeker, version)
            }
            JobSeekerSingleton.setJobSeeker(mJobSeeker)
        }
    }

    @JvmStatic
    fun storeJobSeekerChecked(mJobSeeker: JobSeeker?): Boolean {
        // Throws NullPointerException on null before anything is stored; otherwise always returns
        // true.
        storeJobSeeker(mJobSeeker!!)
        return true
    }

    @JvmStatic
    fun setJobSeekerLocation(mAddress: LocationSearchDto?) {
        // Sets the search location in memory only; nothing is persisted here.
        JobSeekerSingleton.setSearchLocation(mAddress)
    }

    suspend fun clearJobAlertResponse() {
        AndroidHelper.getSecurePreferences().putString("jobAlertResponseModel", null)
    }

    fun clearEmailCvSavedJobModel() {
        // Clearing is asynchronous, so getEmailCvSavedJobModel called right after may still return
        // the old model.
        GlobalScope.launch(Dispatchers.IO) {
            AndroidHelper.getSecurePreferences().putString("emailCvJobSavedModel", null)
        }
    }

    fun saveEmailCvSavedJobModel(model: EmailCvJobSavedModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val json = Utils.toJson(model, EmailCvJobSavedModel::class.java)
            AndroidHelper.getSecurePreferences().putString("emailCvJobSavedModel", json)
        }

    }

    fun saveFilterList(data: ArrayList<FilterModel>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Serializes the list using its runtime class, with no explicit generic type.
            val response = AndroidHelper.getAppGson().toJson(data)
            AndroidHelper.getSecurePreferences().putString("filter_response", response)
        }
    }

    fun saveSuggestedJobsLocally(model : MostSearchedJobModel.MostSearchedJobScreenContent) {
        GlobalScope.launch(Dispatchers.IO) {
            // Stored under the key that getSuggestedJobsSavedLocally reads and clears on parse
            // failure.
            val json = Utils.toJson(model, MostSearchedJobModel.MostSearchedJobScreenContent::class.java)
            AndroidHelper.getSecurePreferences().putString("suggestedJobs", json)
        }
    }

}
