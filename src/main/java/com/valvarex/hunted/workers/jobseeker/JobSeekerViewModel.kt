/*
 * Holds a job seeker's JSON, auth and refresh tokens, application country, first-application flag
 * and last UTM save time as LiveData, and exposes them through one shared view model reached via
 * companion functions. Each value is read from preferences while the view model is built, blocking
 * the constructing thread for up to 5000 ms. Setters go through setOnAnyThread, so a value set off
 * the main thread arrives later via postValue. Only the job seeker JSON is also cached in a
 * volatile field for immediate reads, and only the UTM time update writes back to preferences.
 */
package com.valvarex.hunted.workers.jobseeker

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class JobSeekerViewModel @JvmOverloads constructor(application: Application = AndroidHelper.appContext as Application) : AndroidViewModel(application) {
    val emptyLiveData = MutableLiveData<String>()
    // Each value is read synchronously with a timeout, then read again in the background if still unset.
    val jobSeekerJsonLiveData = MutableLiveData<String>().apply { runBlocking {
        try {
            // Assigning value directly needs the main thread. Any failure here, including the
            // timeout, is caught and logged, which leaves value null so the background launch
            // below reads the key again.
            withTimeout(5000) { value = AndroidHelper.getSecurePreferences().getString("jobSeekerJSON", null) }
        } catch (e: Exception) { FirebaseCrashlyticsManager.logException(e) }
    }; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getSecurePreferences().getString("jobSeekerJSON", null)) } } }
    val selectApplicationCountry = MutableLiveData<String>().apply { runBlocking {
        try {
            // This key comes from the guest experiment preferences and defaults to null, so a
            // missing key leaves the value null after both reads.
            withTimeout(5000) { value = AndroidHelper.getGuestExperimentPreferences().getStringOrDefault("applicationRegionSonicjobs", null) }
        } catch (e: Exception) { FirebaseCrashlyticsManager.logException(e) }
    }; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getGuestExperimentPreferences().getStringOrDefault("applicationRegionSonicjobs", null)) } } }
    val jobTokenLiveData = MutableLiveData<String>().apply { runBlocking {
        try {
            // A missing token reads as "" rather than null, so the background read runs only when
            // this read failed.
            withTimeout(5000) { value = AndroidHelper.getSecurePreferences().getStringOrDefault("token", "") }
        } catch (e: Exception) { FirebaseCrashlyticsManager.logException(e) }
    }; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getSecurePreferences().getStringOrDefault("token", "")) } } }
    val refreshTokenLiveData = MutableLiveData<String>().apply { runBlocking {
        try {
            withTimeout(5000) { value = AndroidHelper.getSecurePreferences().getStringOrDefault("refresh_token", "") }
        } catch (e: Exception) { FirebaseCrashlyticsManager.logException(e) }
    }; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getSecurePreferences().getStringOrDefault("refresh_token", "")) } } }
    val firstApplicationLiveData = MutableLiveData<String>().apply { runBlocking {
        try {
            withTimeout(5000) { value = AndroidHelper.getSecurePreferences().getStringOrDefault("firstApplication", "false") }
        } catch (e: Exception) { FirebaseCrashlyticsManager.logException(e) }
    }; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getSecurePreferences().getStringOrDefault("firstApplication", "false")) } } }
    /**
     * This value has no try block and is set through setOnAnyThread, so it can be built off the
     * main thread. A missing key reads as -1.
     */
    val lastUtmSourceSavedTimeLiveData = MutableLiveData<Long>().apply {runBlocking { withTimeout(5000){setOnAnyThread(AndroidHelper.getSecurePreferences().getLongOrDefault("lastUtmSourceSavedTime", -1))}}; viewModelScope.launch(Dispatchers.IO) { if (value == null) { postValue(AndroidHelper.getSecurePreferences().getLongOrDefault("lastUtmSourceSavedTime", -1)) } } }


    companion object {
        /** Sets the value at once on the main thread, posts it from any other thread. */
        private fun <T> MutableLiveData<T>.setOnAnyThread(v: T?) { if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v) }

        /**
         * The factory builds the instance directly rather than through a ViewModelStore, so this
         * one lazily created instance backs every companion function below.
         */
        val jobSeekerViewModel: JobSeekerViewModel by lazy { ViewModelProvider.AndroidViewModelFactory(AndroidHelper.appContext as Application).create(JobSeekerViewModel::class.java) }

        fun getAuthToken(): String = jobSeekerViewModel.jobTokenLiveData.value.orEmpty()
        fun setJobToken(newToken: String) { jobSeekerViewModel.jobTokenLiveData.setOnAnyThread(newToken) }
        fun getRefreshToken(): String = jobSeekerViewModel.refreshTokenLiveData.value.orEmpty()
        fun setRefreshToken(newToken: String) { jobSeekerViewModel.refreshTokenLiveData.setOnAnyThread(newToken) }
        fun getFirstApplication(): String? = jobSeekerViewModel.firstApplicationLiveData.value
        /**
         * Only the LiveData changes. The value is posted from IO, so getFirstApplication returns
         * it only after the main thread handles the post, and of several quick posts only the last
         * is kept.
         */
        fun updateFirstApplicationValue(firstApplication: String) {
            GlobalScope.launch(Dispatchers.IO) {
                jobSeekerViewModel.firstApplicationLiveData.postValue(firstApplication)
            }
        }
        /** The JSON last set, read at once on any thread; the LiveData only gets it on the main thread. */
        @Volatile private var lastSetJobSeekerJson: Array<String?>? = null
        /**
         * A one-element array tells "never set" (a null field) apart from "set to null". After
         * setJobSeekerJson(null), this returns null even while the LiveData still holds the old
         * JSON.
         */
        fun getJobSeekerJson(): String? = lastSetJobSeekerJson.let { if (it != null) it[0] else jobSeekerViewModel.jobSeekerJsonLiveData.value }
        /**
         * The field is written before the LiveData, so callers on any thread see the new JSON at
         * once.
         */
        fun setJobSeekerJson(jobSeekerJson: String?) { lastSetJobSeekerJson = arrayOf(jobSeekerJson); jobSeekerViewModel.jobSeekerJsonLiveData.setOnAnyThread(jobSeekerJson) }
        fun updateJobSeekerJsonFromBackground(jobSeekerJson: String?) {
            GlobalScope.launch(Dispatchers.IO) {
                setJobSeekerJson(jobSeekerJson)
            }
        }

        fun getApplicationCountry(): String? = jobSeekerViewModel.selectApplicationCountry.value
        fun setApplicationCountry(country: String) { jobSeekerViewModel.selectApplicationCountry.setOnAnyThread(country) }
        fun getLastUtmSourceSavedTime(): Long? = jobSeekerViewModel.lastUtmSourceSavedTimeLiveData.value
        fun updateLastUtmSourceSavedTimeValue(lastUtmSourceSavedTime: Long) {
            GlobalScope.launch(Dispatchers.IO) {
                jobSeekerViewModel.lastUtmSourceSavedTimeLiveData.postValue(lastUtmSourceSavedTime)
                // This is the only update here that persists its value, so the time is read back
                // when a new view model is built.
                AndroidHelper.getSecurePreferences().putLong("lastUtmSourceSavedTime", lastUtmSourceSavedTime)
            }
        }
    }
}
