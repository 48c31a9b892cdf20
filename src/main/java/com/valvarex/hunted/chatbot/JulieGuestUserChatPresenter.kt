/*
 * Drives the guest (not logged in) side of the Julie chat: it looks up the account provider for an
 * entered email and sends the user to social login, a password or one-time-code step, or a fresh
 * guest sign-up. Every path that succeeds ends in onSuccessfullyLogin, which copies the guest's
 * earlier selections onto the logged-in job seeker, saves them and then finishes the activity,
 * applies to the job or restarts the chat. Each request sets the view model's loadingState to true
 * before it starts, and the failure branches set it back to false. Failure branches write an error
 * onto the chat component model and rebind that row through the adapter at model.position.
 */
package com.valvarex.hunted.chatbot

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginClient
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.helpers.JulieAgaFlowEventHelper
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.julie.observers.job_apply.JulieJobApplyObserver
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.no_login_flow.email_component.JulieEmailComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeComponentModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.events.FireBaseEventHelper
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.firebase.FireBaseTagKey
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeModel
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeSendModel
import com.valvarex.hunted.login.new_login.account_details.one_time_code.OneTimeCodeEventHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.EmailPasswordHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.login.new_login.signin.SocialLoginHandler
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class JulieGuestUserChatPresenter(
    val activity: BaseActivity,
    val julieChatPresenter: JulieNewChatPresenter,
    val jobApplyObserver: JulieJobApplyObserver,
    val binding: JulieContentLayoutBinding
) {
    /**
     * The success callback clears both loading indicators before onSuccessfullyLogin, because that
     * method sets loadingState back to true while it decides where to go next.
     */
    private var socialLoginHandler =
        SocialLoginHandler(
            activity = activity,
            intent = activity.intent,
            onSuccessfulSignUp = {
                julieChatPresenter.viewModel.loadingState.value = false
                binding.contentLayout.setLoadingDotsVisible(false)
                onSuccessfullyLogin()
            }
        )
    /**
     * A snapshot taken once at construction, before any login replaces the singleton's job seeker.
     * Its microRole, scope, preferences and maxRadius are what get copied onto the logged-in
     * account later. If it was null, those fields are written as null.
     */
    private val jobSeeker: JobSeeker? = JobSeekerSingleton.getJobSeeker()

    /**
     * Routes on the provider string returned for the email. FACEBOOK or GOOGLE opens the social
     * login component, "NA" signs up a new guest account, and any other value opens the password
     * component.
     */
    private fun handleProviderApiResponse(binding: JulieContentLayoutBinding, model: JulieEmailComponentModel, accountProvider: String, email: String) {
        JulieAgaFlowEventHelper.trackAgaEmailProvider(accountProvider, email,julieChatPresenter.fragment.getScreenName())
        // store account email
        julieChatPresenter.fragment.lifecycleScope.launch(Dispatchers.IO) {
            // The write to secure preferences runs on the IO dispatcher so it stays off the main
            // thread. It is tied to the fragment's lifecycle, so the write is cancelled if the
            // fragment is destroyed first.
            AndroidHelper.getSecurePreferences().putEncryptedString("accountEmail", email)
        }
        when (accountProvider) {
            "FACEBOOK", "GOOGLE" -> {
                julieChatPresenter.viewModel.loadingState.value = false
                julieChatPresenter.showSocialLogin(email, accountProvider, "NO_LOGIN_SOCIAL_LOGIN_COMPONENT")
            }
            "NA" -> {
                // Only this branch leaves loadingState true, because signUpForGuestUser clears it
                // once its request returns.
                signUpNewUser(binding, model, email)
            }
            else -> {
                julieChatPresenter.viewModel.loadingState.value = false
                julieChatPresenter.showLoginComponent(email, "NO_LOGIN_PASSWORD_COMPONENT")
            }

        }


    }


    /**
     * Stores the job seeker returned by the server and then refreshes the Mixpanel user properties
     * from it.
     */
    private fun persistJobSeeker(jobSeeker: JobSeeker) {
        DataStoreKeysHelper.storeJobSeekerChecked(jobSeeker)

        MixPanelEventManager.updateJobSeekerProperties()

    }

    /**
     * Turns the LiveData-based UserApiManager.updateJobSeeker into a callback. The observer
     * removes itself on its first value, so onSuccess runs at most once per call.
     */
    private fun updateJobSeeker(
        jobSeeker: JobSeeker,
        onSuccess: () -> Unit
    ) {
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        val observer = object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(response: ResponseWrapper<BaseModel>) {
                liveData.removeObserver(this)
                when (response) {
                    is ResponseWrapper.Success -> {
                        // A success is expected to carry a JobSeekerResponse whose jobSeeker is
                        // non-null. That job seeker is persisted before onSuccess runs.
                        persistJobSeeker((response.data as JobSeekerResponse).jobSeeker!!)
                        onSuccess()
                    }



                    else -> {
                        // On any non-success response, onSuccess is not called and the error is
                        // passed to the activity's handler with the flag set to true.
                        activity.handleResponseError(response, true)
                    }
                }
            }
        }

        // The observer is bound to the activity's lifecycle, so the response is only delivered
        // while the activity is active.
        liveData.observe(activity, observer)
        UserApiManager.updateJobSeeker(jobSeeker, liveData)
    }


    /**
     * Before Utils.handleLoginResponse stores the login data, this copies the guest snapshot's
     * selections onto the job seeker returned by login and marks it as eligible to work.
     */
    private suspend fun applyLoginResponse(
        viewModel: JulieChatNewViewModel,
        loginResponse: LoginResponse
    ) {
        //update user state
        loginResponse.loginData.jobSeeker?.apply {
            microRole = this@JulieGuestUserChatPresenter.jobSeeker?.microRole
            scope = this@JulieGuestUserChatPresenter.jobSeeker?.scope
            preferences = this@JulieGuestUserChatPresenter.jobSeeker?.preferences
            eligibilityToWork = true
            maxRadius = this@JulieGuestUserChatPresenter.jobSeeker?.maxRadius
        }
        Utils.handleLoginResponse(loginResponse.loginData)
    }

    fun startSignIn(signInType: SignInType) {
        socialLoginHandler.startSocialLogin(signInType)
    }

    /**
     * Only request code 0 or the Facebook login request code are handled, and other codes are
     * ignored. Loading is shown only for RESULT_OK. The result is forwarded whatever the result
     * code, unless loginService is null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 || requestCode == LoginClient.getLoginRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                julieChatPresenter.viewModel.loadingState.value = true
            }

            socialLoginHandler.loginService?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Submits the password typed into the existing-account component. EmailPasswordHelper reads
     * the email from the "email" extra of a fresh Intent built here. On success, LoginHelper
     * completes sign-in with the activity's own intent.
     */
    fun onNextClick(
        model: JuliePasswordComponentModel,
        password: String,
    ) {
        val accountDetailsIntent = Intent()
        accountDetailsIntent.apply {
            this.putExtra("email", model.email)
        }
        // A null email is tracked as an empty string.
        PasswordMixpanelEventHelper.trackExistingAccountPasswordClicked(model.email ?: "", this.activity.getScreenName())
        julieChatPresenter.viewModel.loadingState.value = true
        EmailPasswordHelper.resetPasswordFromIntent(
            activity,
            accountDetailsIntent,
            password
        ) { response ->
            when (response) {
                is ResponseWrapper.Success -> {
                    val intent = activity.intent
                    LoginHelper.handleBackendResponseWithSignUp(activity, intent, response,
                        onSuccess = {
                            activity.dismissProgressDialog()
                            binding.contentLayout.setLoadingDotsVisible(false)
                            onSuccessfullyLogin()
                        })

                }

                else -> {
                    // On failure the Next button is re-enabled and the server's error is shown
                    // under the password component.
                    activity.dismissProgressDialog()
                    // enable the component again
                    model.isNextEnabled = true
                    model.errorMessage = activity.extractErrorMessage(response)
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                    julieChatPresenter.viewModel.loadingState.value = false
                }
            }
        }
    }

    /**
     * Verifies the code the user entered. The component's message field holds the email the code
     * was sent to.
     */
    fun onOneTimeLoginCodeNextClicked(model: JulieOneTimeCodeComponentModel) {
        // send email and code
        val oneTimeCodeSendModel = OneTimeCodeSendModel().apply {
            email = model.message //its email
            code = model.enteredCode// add code
        }
        julieChatPresenter.viewModel.loadingState.value = true
        AccountApiManager.authenticateOneTimeCode(
            oneTimeCodeModel = oneTimeCodeSendModel,
        ) { result ->
            activity.dismissProgressDialog()
            // Loading is cleared before checking the result, so it is off on both the success and
            // the failure branch.
            julieChatPresenter.viewModel.loadingState.value = false
            when (result) {
                is ResponseWrapper.Success -> {
                    OneTimeCodeEventHelper.logNextClick()
                    val intent = activity.getIntent()
                    LoginHelper.handleBackendResponseWithSignUp(activity, intent, result,
                        onSuccess = {
                            binding.contentLayout.setLoadingDotsVisible(false)
                            onSuccessfullyLogin()
                        })

                }
                else -> {
                    model.inputEnabled = true
                    model.errorMessage = activity.extractErrorMessage(result)
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                }
            }
        }
    }

    /**
     * Requests a one-time code by email for the address on the password component. On success, the
     * chat shows the code entry component for that email.
     */
    fun onSendOneTimeCode(model: JuliePasswordComponentModel) {
        OneTimeCodeEventHelper.logGenerateClick(activity.getScreenName())

        julieChatPresenter.viewModel.loadingState.value = true

        val oneTimeCodeModel = OneTimeCodeModel().apply {
            targetId = model.email
            deviceType = "ANDROID"
            targetMedium = "EMAIL"
        }

        AccountApiManager.sendOneTimeCode(
            oneTimeCodeModel = oneTimeCodeModel,

        ) { result ->
            activity.dismissProgressDialog()
            julieChatPresenter.viewModel.loadingState.value = false

            when (result) {
                is ResponseWrapper.Success -> {
                    julieChatPresenter.showLoginComponent(model.email!!, "NO_LOGIN_ONE_TIME_CODE_COMPONENT")

                }
                else -> {
                    // On failure the send-code control is enabled again so the user can retry.
                    model.isSendCodeEnabled = true
                    model.errorMessage = activity.extractErrorMessage(result)
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                }
            }
        }
    }

    /**
     * Called after a successful login: restores the guest's selections for new users,
     * then finishes, applies to the job or restarts the chat.
     */
    fun onSuccessfullyLogin() {
        // Chat items are cleared first, since every branch below either leaves the chat or
        // rebuilds it.
        julieChatPresenter.viewModel.chatItems.clear()
        activity.dismissProgressDialog()
        julieChatPresenter.viewModel.loadingState.value = true

        // This is true unless the account is not new, has a non-blank microRole and has location
        // coordinates. For example, an existing user with microRole "X" and coordinates gives
        // false, while a blank microRole or missing coordinates gives true.
        val isNewUser = !(!JobSeekerSingleton.getJobSeeker()!!.isNewUser
            && !JobSeekerSingleton.getJobSeeker()!!.microRole.isNullOrBlank()
            && JobSeekerSingleton.hasLocationCoordinates())


        if (isNewUser) {
            // Overwrites the logged-in job seeker's selections with the guest snapshot, including
            // nulls when the guest had made no selection.
            JobSeekerSingleton.getJobSeeker()?.apply {
                microRole = this@JulieGuestUserChatPresenter.jobSeeker?.microRole
                scope = this@JulieGuestUserChatPresenter.jobSeeker?.scope
                preferences = this@JulieGuestUserChatPresenter.jobSeeker?.preferences
                eligibilityToWork = true
                maxRadius = this@JulieGuestUserChatPresenter.jobSeeker?.maxRadius
            }
            // The save is launched asynchronously, and the branch below does not wait for it to
            // finish.
            updateJobSeekerSelectedInformation()
            // normal Flow check user profile status
        }

        // If the job only asked for a CV and the profile is already submitted, the activity
        // returns RESULT_OK. Otherwise a submitted profile applies to the job, and an unsubmitted
        // one restarts the chat.
        if (julieChatPresenter.viewModel.jobViewModel.createOnlyCv==true && JobSeekerSingleton.isProfileSubmitted()) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()

        } else if (JobSeekerSingleton.isProfileSubmitted()) {
            // Both the handled-response callback and the dialog button end the activity through
            // finishWithAlreadyApplied.
            ChatBotApiManager.applyJob(
                activity.lifecycleScope,
                julieChatPresenter.viewModel.jobViewModel
            ) { result ->
                jobApplyObserver.handleApplyResponse(
                    jobResponseWrapper = result,
                    isFromRelatedQuestions = true,
                    onResponseHandled = {
                        jobApplyObserver.finishWithAlreadyApplied()
                    },
                    onDialogButtonClick = {
                        jobApplyObserver.finishWithAlreadyApplied()
                    },
                )
            }

        } else {
            julieChatPresenter.initiateChat()
        }
    }

    /**
     * Requires a non-null email on the model. The provider lookup decides which login step
     * follows.
     */
    fun onUserEmailEntered(binding: JulieContentLayoutBinding, model: JulieEmailComponentModel) {
        // call provider api
        val email = model.email!!
        julieChatPresenter.viewModel.loadingState.value = true

        AccountApiManager.getLoginProvider(email) { responseWrapper ->

            when (responseWrapper) {
                is ResponseWrapper.Success -> {
                    // disable editing of the email component
                    model.editable = false
                    // The email component is locked only after a successful lookup. A failed
                    // lookup leaves it editable and shows the error instead.
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                    val loginProviderResponse = responseWrapper.data
                    // The provider is required to be present in the response before routing.
                    val provider = loginProviderResponse?.accountProvider?.provider!!
                    handleProviderApiResponse(
                        binding,
                        model,
                        accountProvider = provider,
                        email
                    )

                }

                else -> {
                    julieChatPresenter.viewModel.loadingState.value = false
                    model.editable = true
                    model.emailError = activity.extractErrorMessage(responseWrapper)
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                }
            }
        }
    }

    /**
     * Resends the code to the address held in the component's message field. Success shows only a
     * toast, and failure re-enables the resend control and shows the error.
     */
    fun resentOneTimeCode(model: JulieOneTimeCodeComponentModel) {
        // resend one time code
        julieChatPresenter.viewModel.loadingState.value = true

        val oneTimeCodeModel = OneTimeCodeModel().apply {
            targetId = model.message
            deviceType = "ANDROID"
            targetMedium = "EMAIL"
        }
        AccountApiManager.sendOneTimeCode(
            oneTimeCodeModel = oneTimeCodeModel,
        ) { result ->
            activity.dismissProgressDialog()
            julieChatPresenter.viewModel.loadingState.value = false
            when (result) {
                is ResponseWrapper.Success -> {
                    AndroidHelper.showToast("One time code send successfully")
                }

                else -> {
                    //enable the component again
                    model.resendEnabled = true
                    model.errorMessage = activity.extractErrorMessage(result)
                    binding.chatRecyclerView.julieCharAdapter.updateItem(model, model.position)
                }
            }
        }

    }

    /**
     * Creates an account for the guest's email through the view model. On success it applies the
     * login data, saves the guest's selections and runs onSuccessfulSignUp, in that order, inside
     * viewModelScope. On error it shows a message on the email component and makes it editable
     * again.
     */
    private fun signUpForGuestUser(
        viewModel: JulieChatNewViewModel,
        emailModel: JulieEmailComponentModel,
        email: String,
        onSuccessfulSignUp: () -> Unit
    ) {

        viewModel.authenticateGuestUserForSignUp(email) { loginResponse ->
            julieChatPresenter.viewModel.loadingState.value = false
            when (loginResponse) {

                is ResponseWrapper.Success<*> -> {

                    // update data

                    viewModel.viewModelScope.launch {
                        // The cast assumes a success from this call always carries a
                        // LoginResponse.
                        applyLoginResponse(viewModel, (loginResponse as ResponseWrapper.Success<LoginResponse>).data)

                        updateJobSeekerSelectedInformation()
                        //on signup success
                        onSuccessfulSignUp()

                    }


                }


                is ResponseWrapper.Error<*> -> {
                    julieChatPresenter.viewModel.loadingState.value = false
                    emailModel.editable = true; // can change email now
                    // Handle 401 error with the server's message

                    val exception = loginResponse.exception
                    // Only an HttpException with status 401 takes the server-message path. Any
                    // other exception, or a non-HTTP one, uses the generic resolver below.
                    val isHttpError401 = when (exception) {
                        is HttpException -> exception.response()?.code() == 401
                        else -> false
                    }

                    if (isHttpError401) {
                        // The error body is parsed as a BaseModel. If it is missing, cannot be
                        // parsed or has no errorMessage, the l3 string resource is shown instead.
                        val error = (exception as HttpException).response()?.errorBody()?.string()
                        val errorMessage =
                            (Utils.fromJson(error, BaseModel::class.java) as BaseModel?)?.errorMessage
                                ?: AndroidHelper.appContext.getString(R.string.l3)
                        emailModel.emailError = errorMessage
                        binding.chatRecyclerView.julieCharAdapter.updateItem(
                            emailModel,
                            emailModel.position
                        )
                        // This return leaves only the callback lambda, so it has the same effect
                        // as finishing the if branch.
                        return@authenticateGuestUserForSignUp

                    } else {
                        // Resolves the message without a snackbar, so the error only appears
                        // inline under the email field.
                        emailModel.emailError = activity.resolveErrorMessage(response = loginResponse, showSnackbar = false)
                        binding.chatRecyclerView.julieCharAdapter.updateItem(
                            emailModel,
                            emailModel.position
                        )

                    }
                }

                else -> {}
            }
        }
    }


    private fun signUpNewUser(
        binding: JulieContentLayoutBinding,
        model: JulieEmailComponentModel,
        email: String
    ) {
        signUpForGuestUser(julieChatPresenter.viewModel, model, email) {
            // The adapter and chat items are cleared before initiateChat so the conversation
            // restarts from the beginning for the new account.
            binding.contentLayout.resetAdapter()
            julieChatPresenter.viewModel.chatItems.clear()
            binding.contentLayout.setLoadingDotsVisible(false)
            // postValue is used so the progress flag is set safely even if the callback is not on
            // the main thread.
            julieChatPresenter.viewModel.progressLiveData.postValue(true)
            julieChatPresenter.initiateChat()
        }
    }

    /**
     * Saves the selections copied onto the current job seeker. maxRadius is sent separately, and
     * the stored filters are saved as well. A failure in the save step is logged and does not stop
     * the second step, which sends the push token.
     */
    private fun updateJobSeekerSelectedInformation() {

        julieChatPresenter.viewModel.viewModelScope.launch {
            try {
                // The radius is read before the update so the value held now can be written back
                // after the save, whatever the saved response leaves in the singleton.
                val maxRadius = JobSeekerSingleton.getJobSeeker()!!.maxRadius
                // save the job seeker, then restore its radius
                updateJobSeeker(JobSeekerSingleton.getJobSeeker()!!) {
                    // This block runs later from the LiveData observer, outside the surrounding
                    // try, so a missing radius is skipped here rather than left to that try.
                    JobSeekerSingleton.getJobSeeker()!!.maxRadius = maxRadius
                    // The job seeker is re-stored with defaults before the radius is pushed, and
                    // the push is skipped when the radius is null.
                    JobSeekerSingleton.setJobSeekerWithDefaults(JobSeekerSingleton.getJobSeeker()!!)
                    maxRadius?.let { UserApiManager.updateJobSeekerRadius(it) }
                }

                // Marks the Crashlytics session as not logged out now that an account is active.
                FirebaseCrashlyticsManager.setCustomKey(FireBaseTagKey.LogOut.value, "false")
                // Filters are sent only when a stored filter list exists.
                DataStoreSingleton.getFilterList()?.let {
                    RetrofitSingleton.getInstance().apiService.saveFiltersSuspended(it)
                }


            } catch (e: Exception) {
                Log.w("JulieGuestUserChat", "Saving job seeker filters did not complete", e)
            }

            try {
                // The token is sent only when Play Services is available, and any exception from
                // it is ignored.
                if (Utils.isPlayServicesAvailable(activity)) FireBaseEventHelper.sendTokenToBackendServer(
                    activity
                )

            } catch (_: Exception) {
            }


        }


    }
}
