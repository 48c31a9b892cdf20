/*
 * Lets a job seeker enter a new email address and then sends them on to the next screen. The
 * layout's submit tap checks the address format and then the network. It then sends an update
 * request whose LiveData result is observed on this activity. On success the returned job seeker
 * is stored and analytics are sent. A stored redirect model then decides whether to fetch
 * onboarding details for a job or open the basic login flow. The layout's container tap either
 * cancels with RESULT_CANCELED or logs out when the email status is "EMAIL_NOT_EXIST", and the
 * system back press does nothing.
 */
package com.valvarex.hunted.onboarding.change_email

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.OnBoardingModel
import com.valvarex.hunted.login.LoginApiManager
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.ui.BaseDialog
import com.valvarex.hunted.util.BadgeUtils
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class ChangeEmailAddressActivity: BaseActivity(){
    private lateinit var mainLayout: ChangeEmailContentLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_email_address)
        // The !! throws at once if the layout lacks this id; the layout builds its binding in
        // onFinishInflate, so mainLayout.binding is usable after setContentView.
        mainLayout = findViewById(R.id.mainLayout)!!
        addObservers()
    }

    private fun addObservers() {
        mainLayout.setOnNextClickListener {
            validateEmail()
        }
        mainLayout.setOnBackPressListener {
            // The comparison ignores case and is false for a null status, so a job seeker with any
            // other verification value just cancels the screen.
            if ("EMAIL_NOT_EXIST".equals(mainLayout.emailStatus, true)) {
                logOut()
                return@setOnBackPressListener
            }
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    /**
     * Not calling super means the system back gesture never finishes the activity; only the
     * layout's container tap leaves this screen.
     */
    override fun onBackPressed() {
        // Back presses are ignored on this screen
    }

    private fun validateEmail() {
        val inputEmail = mainLayout.binding.emailInput.text.toString().trim { it <= ' ' }
        // Format is checked before connectivity, so an invalid address shows the dialog even when
        // offline.
        if (ValidationUtils.isValidEmail(inputEmail)) {
            if (Utils.isNetworkConnected()) {
                updateEmail(inputEmail.trim { it <= ' ' })
            } else {
                showLongToast(hostActivity.getResources().getString(R.string.no_internet_connection))
            }
        } else {
            showDialog(getString(R.string.invalid_email), getString(R.string.invalid_email_description))
        }
    }

    private fun updateEmail(email: String) {
        showProgressDialog("Please wait", "")
        val response = UserApiManager.updateJobSeekerEmail(email)
        // The observer is tied to this activity's lifecycle, and the progress dialog is dismissed
        // on every emission before the result is handled.
        response.observe(this) { responseWrapper ->
            dismissProgressDialog()
            when (responseWrapper) {
                is ResponseWrapper.Success -> {
                    // The cast assumes a Success from this call carries a JobSeekerResponse; any
                    // other payload throws ClassCastException.
                    DataStoreKeysHelper.storeJobSeeker((responseWrapper.data as JobSeekerResponse).jobSeeker)
                    ChangeEmailAnalyticsEvent.trackChangeEmailStart()
                    checkShareJobLinkRedirect()
                }

                is ResponseWrapper.ServerError -> {
                    showDialog("Ops!", responseWrapper.response.errorMessage)
                }

                else -> handleResponseError(responseWrapper, true)
            }
        }
    }

    /**
     * Checks if there is a pending share job link redirect.
     * If yes, fetches the onboarding detail for its job, otherwise opens the basic flow.
     */
    private fun checkShareJobLinkRedirect() {
        // The data store read runs in a coroutine in the host's lifecycle scope, so it is
        // cancelled if the activity is destroyed first.
        hostActivity.lifecycleScope.launch {
            val redirectModel = DataStoreKeysHelper.getRedirectToScreenModel()
            // TextUtils.isEmpty is true for null, so the jobId!! below cannot be null once this
            // check passes.
            if (redirectModel != null && !TextUtils.isEmpty(redirectModel.jobId)) {
                requestOnBoardingDetail(redirectModel.jobId!!)
            } else {
                openBasicFlow()
            }
        }
    }

    private fun requestOnBoardingDetail(jobId: String) {
        val response = GenericApiManager.getOnBoardingDetails(jobId)
        response.observe(this) { responseWrapper ->
            processOnBoardingResult(responseWrapper as ResponseWrapper<*>)
        }
    }

    private fun processOnBoardingResult(responseWrapper: ResponseWrapper<*>) {
        if (responseWrapper is ResponseWrapper.Success) {
            val onboardingItemsRsp =
                responseWrapper.data as OnBoardingModel
            // An invalid onboarding model skips the profile update and opens the basic flow
            // instead.
            if (!onboardingItemsRsp.isOnBoardingModelValid()) {
                openBasicFlow()
                return
            }
            val jobSeeker = updateJobSeekerFromModel(onboardingItemsRsp)
            updateProfile(jobSeeker, onboardingItemsRsp, true)
        } else {
            openBasicFlow()
        }
    }

    override fun onResponseReceived(
        responseWrapper: ResponseWrapper<*>,
        onBoardingModel: OnBoardingModel?,
    ) {
        if (responseWrapper is ResponseWrapper.Success) {
            val jobSeeker: JobSeeker? = (responseWrapper.data as JobSeekerResponse).jobSeeker
            // On success the !! requires a non-null onboarding model and throws otherwise.
            saveOnBoardingData(jobSeeker, onBoardingModel!!)
        } else {
            // On failure the basic flow opens first and the error is still passed to the base
            // handler.
            openBasicFlow()
            handleResponseError(responseWrapper, true)
        }
    }

    private fun openBasicFlow() {
        // The activity's current intent is forwarded with the flag set to false.
        BasicFlowIntentHelper.handleBasicLoginFlow(hostActivity, intent, false)
    }

    override fun getScreenName(): String {
        return ChangeEmailAnalyticsEvent.getEventName()
    }

    private fun logOut() {
        showProgressDialog("Logging out", "Please wait")
        LoginApiManager.logOut()
        val handler = Handler(Looper.getMainLooper())
        // The progress dialog stays up for a fixed 1200 ms, and then the login screen opens.
        // Nothing here waits for the logout call to report a result.
        handler.postDelayed({
            dismissProgressDialog()
            onLogoutComplete()
        }, 1200)
    }

    private fun onLogoutComplete() {
        BadgeUtils.clearBadges()
        lifecycleScope.launch {
            startLoginActivity(hostActivity)
        }
    }

    private fun showDialog(title: String, description: String?) {
        val baseDialog = BaseDialog(this)
        val baseDialogViewModel = BaseDialogViewModel()
        baseDialogViewModel.title = title
        baseDialogViewModel.message = description
        baseDialogViewModel.primaryButtonText = "ok"
        baseDialog.bindViewModel(baseDialogViewModel)
        // The dialog cannot be dismissed by a back press or an outside touch, so one of the two
        // buttons must close it.
        baseDialog.setCancelable(false)
        baseDialog.setListener(object : BaseDialog.BaseDialogListener {
            override fun onPrimaryClick() {
                baseDialog.dismiss()
            }

            override fun onSecondaryClick() {
                baseDialog.dismiss()
            }
        })
        baseDialog.show()
    }
}
