/*
 * Hosts the onboarding phone-number step: the inflated layout view calls back into
 * requestPhoneNumberUpdate or onPhoneNumberSkipped, and both paths end by launching the job-choice
 * screen. A submit shows a progress dialog, sends the number through OnBoardingApiManager and
 * waits on a one-shot LiveData observer; on success it stores the returned job seeker before
 * moving on. When the job-choice screen returns RESULT_OK, this activity finishes.
 */
package com.valvarex.hunted.onboarding.get_number

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ActivityGetUserPhoneNumberBinding
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.OnBoardingUserSelection
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

class GetUserPhoneNumberActivity : BaseActivity(), OnGetPhoneNumberAction {
    override fun getScreenName(): String = "on_boarding_phone_number"
    private lateinit var layout: GetUserPhoneNumberLayoutView
    private lateinit var binding: ActivityGetUserPhoneNumberBinding
    /**
     * Registered as a field so that it exists before the activity starts; any result other than
     * RESULT_OK leaves this screen in place.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    private fun openChooseJob() {
        val intent = Intent(hostActivity, ChooseJobActivityOnBoarding::class.java).apply {
            putExtra(
                "onBoardingSelectionKey",
                OnBoardingUserSelection()
            )
        }
        resultLauncher.launch(intent)
    }

    private fun submitPhoneNumber(model: UpdatePhoneNumberModel) {
        showProgressDialog(getString(R.string.E3), getString(R.string.f2))
        val liveData = MutableLiveData<ResponseWrapper<JobSeekerResponse>>()

        // The observer is attached before the API call so that the reply posted into liveData
        // reaches it.
        liveData.observe(hostActivity, object : Observer
        <ResponseWrapper<JobSeekerResponse>> {
            override fun onChanged(response: ResponseWrapper<JobSeekerResponse>) {
                dismissProgressDialog()
                // Removing itself makes the observer one-shot, so each submit handles exactly one
                // response.
                liveData.removeObserver(this)
                if (response is ResponseWrapper.Success) {
                    Utils.hideKeyboardForActivity(hostActivity)
                    val jobSeeker = (response.data as JobSeekerResponse).jobSeeker
                    // The !! throws if a successful response carries no job seeker.
                    DataStoreKeysHelper.storeJobSeeker(jobSeeker!!)
                    openChooseJob()
                } else {
                    handleResponseError(response, true)
                }
            }
        })
        OnBoardingApiManager.updatePhoneNumber(model, liveData)
    }

    fun requestPhoneNumberUpdate(requestModel: UpdatePhoneNumberModel) {
        submitPhoneNumber(requestModel)
        // Tracked when the request is sent, not when it succeeds.
        GetPhoneNumberAnalyticsHelper.trackDone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetUserPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        layout = binding.container
        // The view's activity field is lateinit, so this must run before any button tap reaches
        // it.
        layout.setActivity(this)
    }

    fun onPhoneNumberSkipped() {
        openChooseJob()
        GetPhoneNumberAnalyticsHelper.trackSkipped()
    }

    override fun onBackPressed() {
        super.handleBackPress()
    }
}
