/*
 * Holds the LiveData returned by UserApiManager for a job seeker profile request and derives the
 * visibility of the CV-uploaded indicator from the current job seeker.
 */
package com.valvarex.hunted.profileEdit

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.util.JobSeekerSingleton

class UserProfileViewModel : ViewModel() {

    /**
     * Assigned only by loadUserProfile; reading it before that call throws.
     */
    lateinit var userProfile: MutableLiveData<*>

    private var loading: Boolean = false
    fun loadUserProfile(userId: String?, jobId: String): MutableLiveData<*> {
        userProfile = UserApiManager.fetchJobSeekerProfile(userId, jobId)
        return userProfile
    }

    fun getCvUploadedVisibility(): Int {
        // A missing job seeker, or a null or false cvUploaded, gives GONE.
        return if (JobSeekerSingleton.getJobSeeker()?.cvUploaded==true) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
