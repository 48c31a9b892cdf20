package com.valvarex.hunted.util

import android.text.TextUtils
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel.ExternalJobConfig
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.firebase.FireBaseTagKey
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel

object JobSeekerSingleton {

    private var jobSeeker: JobSeeker? = null
    private var location: LocationSearchDto? = null

    /**
     * This cache is keyed by jobSource. It is filled from secure preferences on first use or by
     * cacheExternalJobConfigs.
     */
    private var externalJobConfigMap: HashMap<String, ExternalJobConfig> =
        HashMap<String, ExternalJobConfig>()

    @JvmStatic
    suspend fun getExternalJobConfigMap(): HashMap<String, ExternalJobConfig> {

        // A non-empty cache is returned without reading preferences again. If the stored config is
        // empty, preferences are read on every call.
        if (externalJobConfigMap.isNotEmpty()) {
            return externalJobConfigMap
        }

        val securedPreferences = AndroidHelper.getSecurePreferences()
        val externalJobConfigResponse = securedPreferences.getString("external_job_config","")
        if(!TextUtils.isEmpty(externalJobConfigResponse))
        {
            val newsResponse = Utils.fromJson(externalJobConfigResponse, ExternalJobConfigResponseModel::class.java) as ExternalJobConfigResponseModel
            cacheExternalJobConfigs(newsResponse)
        }


        // The caller gets the cached map itself, so any change to it affects later calls.
        return externalJobConfigMap
    }



    @JvmStatic
    fun getJobSeeker(): JobSeeker? {
        // Double-checked locking - First check (without locking)
        if (jobSeeker == null) {
            // Synchronize only when jobSeeker is null
            synchronized(JobSeekerSingleton::class.java) {
                // if still jobSeeker is null here, retrieve from the data store
                if (jobSeeker == null) {
                    jobSeeker = DataStoreKeysHelper.getJobSeeker()
                    // Defaults are applied only on this first load. Later reads return the cached
                    // seeker as it is.
                    OldCodeFix.setDefaults(jobSeeker)
                }
            }
        }
        // Return the value of jobSeeker, which could be null
        return jobSeeker
    }


    /**
     * If the seeker has no search location, this falls back to the configured default location.
     */
    @JvmStatic
    fun getLocationSearchDto(): LocationSearchDto? =
        searchCriteriaLocation ?: OldCodeFix.defaultLocation

    @JvmStatic
    fun loadJobSeeker(): JobSeeker? {
        // Double-checked locking - First check (without locking)
        if (jobSeeker == null) {
            // Synchronize only when jobSeeker is null
            synchronized(JobSeekerSingleton::class.java) {
                // if still jobSeeker is null here, retrieve from the data store
                if (jobSeeker == null) {
                    // Unlike getJobSeeker, no defaults are applied here, so microRole and scope
                    // can remain empty.
                    jobSeeker = DataStoreKeysHelper.getJobSeeker()

                }
            }
        }
        // Return the value of jobSeeker, which could be null
        return jobSeeker
    }


    @JvmStatic
    fun setJobSeekerWithDefaults(jobSeekerNew: JobSeeker?) {
        synchronized(JobSeekerSingleton::class.java) {
            // A null argument keeps the current seeker, but the Mixpanel properties are still
            // updated.
            if (jobSeekerNew != null) {
                OldCodeFix.setDefaults(jobSeekerNew)
                jobSeeker = jobSeekerNew
            }
            MixPanelEventManager.updateJobSeekerProperties()
        }
    }

    @JvmStatic
    fun setSearchLocation(location: LocationSearchDto?) {
        JobSeekerSingleton.location = location
        val jobSeeker = getJobSeeker()

        jobSeeker?.let { jobSeekerObj ->
            val preferences = jobSeekerObj.preferences
            val searchCriteria = preferences?.searchCriteria
            // The location is written into the seeker and persisted only when search criteria
            // already exist.
            if (searchCriteria != null) {
                searchCriteria?.searchLocation = location
                DataStoreKeysHelper.storeJobSeeker(jobSeekerObj)
            }
        }
    }



    @JvmStatic
    fun setJobSeeker(jobSeekerNew: JobSeeker?) {
        synchronized(JobSeekerSingleton::class.java) {
            if (jobSeekerNew != null) {
                jobSeeker = jobSeekerNew
            }
            MixPanelEventManager.updateJobSeekerProperties()
        }
    }

    @JvmField
    var communityProfile: UserCommunityProfileResponse.UserCommunityProfile? = null

    fun logOut()
        {
            FirebaseCrashlyticsManager.setCustomKey(FireBaseTagKey.LogOut.value, "true")
            // The cached JSON is cleared before the in-memory fields, so a concurrent getJobSeeker()
            // cannot load the old seeker back; then the persisted store. The external job config
            // cache is not cleared.
            JobSeekerViewModel.setJobSeekerJson(null)
            jobSeeker = null
            location = null
            communityProfile = null

            DataStoreSingleton.clear()
        }


    fun getTrimmedMicroRole(): String? {
        var str: String? = ""
        // With no seeker or an empty microRole, this returns "" rather than null.
        if (!TextUtils.isEmpty(getJobSeeker()?.microRole)) {
            val s = getJobSeeker()?.microRole

            var start = 0
            var end = s?.length?.minus(1) ?: 0
            var startDone = false


            // The loop scans forward until it finds a visible char, then scans backward from the
            // end. Any char with a code <= ' ' counts as blank, so "  Chef \n" becomes "Chef".
            while (start <= end) {
                val currentChar = s?.get(if (!startDone) start else end)


                if ((currentChar?.code ?: 0) <= ' '.code) {
                    if (!startDone) {
                        start++
                    } else {
                        end--
                    }
                } else {
                    if (!startDone) {
                        startDone = true
                    } else {
                        break
                    }
                }
            }
            // For an all-blank string, start ends one past end, so the result is "".
            str = s?.subSequence(start, end + 1)?.toString() // Trim
        }

        return str
    }

    val locationCoordinates: DoubleArray
        get() {
                val locationSearchDto = getLocationSearchDto()
                val coordinates = locationSearchDto?.getLocation()
                // Missing coordinates become (0.0, 0.0), which hasLocationCoordinates treats as
                // having no location.
                return coordinates ?:  doubleArrayOf(0.0, 0.0)
        }



    fun cacheExternalJobConfigs(configResponse:ExternalJobConfigResponseModel) {
        // Throws if the list is null. Entries without a jobSource are skipped, a later entry
        // replaces an earlier one with the same source, and existing keys are never removed.
        configResponse.externalJobConfigList!!.forEach {
            val jobSource: String? = it.jobSource
            if (jobSource != null) {
                externalJobConfigMap.set(jobSource, it)
            }

        }
    }

    fun updateMicroRoleAndScope(microRole: String?, scope: String?) {
        // Does nothing when there is no seeker.
        getJobSeeker()?.apply {
            this.microRole = microRole
            this.scope = scope
            DataStoreKeysHelper.storeJobSeeker(this)
        }
    }


    @JvmStatic
    fun hasLocationCoordinates(): Boolean {
        // Returns false for a null or empty location and for exactly (0.0, 0.0). A non-empty
        // location is read at indexes 0 and 1.
        return !(searchCriteriaLocation?.getLocation()?.isEmpty() ?: true) &&
                !(searchCriteriaLocation!!.getLocation()[0] == 0.0 && searchCriteriaLocation!!.getLocation()[1] == 0.0)
    }



    // Search location from the seeker's search criteria, if any
    private val searchCriteriaLocation: LocationSearchDto?
        get() = getJobSeeker()?.preferences?.searchCriteria?.searchLocation

    // Returns false if there is no seeker
    @JvmStatic
    fun isCvUploaded(): Boolean = getJobSeeker()?.cvUploaded ?: false

    // Whether the seeker's profile state is NOT_COMPLETED; false if there is no seeker.
    @JvmStatic
    fun isProfileNotCompleted(): Boolean = getJobSeeker()?.profileState == ProfileState.NOT_COMPLETED

    // Whether the seeker's profile state is SUBMITTED; false if there is no seeker.
    fun isProfileSubmitted(): Boolean = getJobSeeker()?.profileState == ProfileState.SUBMITTED

    // Returns the value of 'moveBetweenJobsReason' from the seeker, or a default (null) if not available.
    val moveBetweenJobsReason: String?
        get() = getJobSeeker()?.moveBetweenJobsReason

    /**
     * The role is matched without regard to case.
     */
    fun isImpersonating(): Boolean = "JOBSEEKER_IMPERSONATION".equals(getJobSeeker()?.role, ignoreCase = true)


}
