/*
 * Serves as an abstract base for activities, providing screen-open analytics, progress and custom
 * dialog handling, a double back press to exit, and central handling of failed network responses.
 * onCreate must run first, because it assigns hostActivity, which most helpers read. updateProfile
 * sends the job seeker through UserApiManager into a LiveData watched once, and forwards the
 * result to onResponseReceived, which subclasses override. handleResponseError and
 * resolveErrorMessage react to failures in one of several ways: they toast, log to Crashlytics, or
 * hand off to the companion helpers. Those helpers wipe stored credentials, notifications and the
 * Mixpanel identity before routing to the login or error screen.
 */
package com.valvarex.hunted.activity

import android.accounts.AuthenticatorException
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.OnBoardingModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BadgeUtils
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.SecurityHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

import javax.net.ssl.SSLException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.apache.http.conn.ConnectTimeoutException

import retrofit2.HttpException

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set by the first back press and cleared by resetExitPending 2000 ms later; a second press
     * while it is true exits.
     */
    private var exitPending = false
    /**
     * Holds the single progress dialog; showProgressDialog will not build another while this one
     * is showing.
     */
    private var progressDialog: ProgressDialog? = null
    protected lateinit var hostActivity: BaseActivity
    private var customDialog: Dialog? = null

    /**
     * Returns true when the permission is not granted.
     */
    fun hasPermission(permission: String?): Boolean {
        // A null permission throws at the !! before any check is made.
        return ContextCompat.checkSelfPermission(
            this,
            permission!!
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * The argument is matched as an id by findFragmentById, not used as a list position; the
     * result is null when nothing matches.
     */
    fun getFragmentAt(index: Int): Fragment? {
        return supportFragmentManager.findFragmentById(index)
    }

    /**
     * Tints the spinner of the progress dialog.
     */
    private fun tintProgressBar() {
        // showProgressDialog calls this only after show(), when the dialog layout holding
        // android.R.id.progress exists; if the view is absent, nothing is tinted.
        if (progressDialog != null && progressDialog!!.findViewById<View>(android.R.id.progress) != null) {
            val matProgress = progressDialog?.findViewById<View>(android.R.id.progress) as ProgressBar
            matProgress.indeterminateDrawable
                .setColorFilter(
                    ContextCompat.getColor(
                        AndroidHelper.appContext,
                        R.color.progress_tint
                    ), PorterDuff.Mode.SRC_IN
                )
        }
    }

    /**
     * Resets Back press visibility
     */
    private fun resetExitPending(activity: BaseActivity) {
        activity.exitPending = false
    }

    /**
     * Tracks screen open events for this class. Subclasses provide the screen name
     * through [BaseActivity.getScreenName].
     */
    open fun trackScreenOpen() {
        // The name equals the bare suffix only when getScreenName returns an empty string; such
        // screens log a debug reminder and send no event.
        if (getScreenOpenEventName() == "_screen_open") {
            Logger.logDebug("Please provide screen name ${this.javaClass.name}")
        } else {
            val builder: AnalyticsBuilder =
                createAnalyticsBuilder(getScreenOpenEventName(), "open")
            // The source screen extras are forwarded as event properties only when the launching
            // intent carries them.
            intent.getStringExtra("source_screen_name")?.let {
                builder.addProperty("source_screen_name", it)
            }
            intent.getStringExtra("source_screen_action")?.let {
                builder.addProperty("source_screen_action", it)
            }
            MixPanelEventManager.sendEvents(builder)
        }
    }

    /**
     * Screen open event name built from the screen name.
     */
    fun getScreenOpenEventName(): String {
        return "${getScreenName()}_screen_open"
    }

    /**
     * Prepare for analytics tracking
     *
     * @param eventName Event name to track
     * @param action    specific action for an event
     * @return [AnalyticsBuilder]
     */
    open fun createAnalyticsBuilder(eventName: String?, action: String?): AnalyticsBuilder {
        // Every builder carries this screen's name, so callers only add properties before passing
        // it to MixPanelEventManager.sendEvents.
        val builder = AnalyticsBuilder()
        builder.withScreenName(getScreenName())
        builder.withAction(action)
        builder.withEventName(eventName)
        return builder
    }

    abstract fun getScreenName(): String

    fun getSearchQuery(): String {
        return JobSeekerViewModel.getAuthToken()
    }

    /**
     * Anything other than a ServerError with a non-null errorMessage yields the generic
     * server_parse_error text; an Error wrapper, for example, gets the generic string.
     */
    fun extractErrorMessage(response: ResponseWrapper<*>?): String {
        var errorMessage: String = AndroidHelper.appContext.getString(R.string.server_parse_error)
        if (response is ResponseWrapper.ServerError) {
            if (response.response != null) {
                errorMessage = response.response?.errorMessage ?: errorMessage
            }
        }
        return errorMessage
    }

    /**
     * On receive response from server callback
     *
     * @param response        Response wrapper
     * @param onBoardingModel on boarding data the request was made with
     */
    open fun onResponseReceived(response: ResponseWrapper<*>, onBoardingModel: OnBoardingModel?) {}

    /**
     * Handle back press event
     */
    protected open fun handleBackPress() {
        // setResult runs before finish so that the FINISH_TASK extra reaches the calling activity
        // together with RESULT_OK.
        if (exitPending) {
            BasicFlowIntentHelper.startSplashAndFinish(hostActivity)
            setResult(RESULT_OK, Intent().apply {
                putExtra("FINISH_TASK", true)
            })
            finishActivity()
            return
        }
        exitPending = true
        showLongToast("Please click BACK again to exit")
        val activity: BaseActivity = this
        // For example, a press at 0 ms shows the toast, a press at 1500 ms exits, and a press at
        // 2500 ms shows the toast again.
        Handler(Looper.getMainLooper()).postDelayed({ resetExitPending(activity) }, 2000)
    }

    /**
     * Handles response  error globally
     */
    open fun handleResponseError(response: ResponseWrapper<*>?, handleMessage: Boolean) {
        // This flag only gates the ServerError toast and the generic fallback toast; the SSL,
        // authenticator, timeout and unknown-host branches act even when handleMessage is false.
        val canHandleMessages: Boolean =
            handleMessage && (hostActivity?.isFinishing?.not() ?: true)
        if (response is ResponseWrapper.ServerError) {
            if (canHandleMessages) {
                showLongToast(response.response?.errorMessage)
            }
        } else {
            if (response is ResponseWrapper.Error) {
                val error: Throwable = response.exception
                // When the activity is not finishing, an SSL failure replaces the whole task with
                // the security message screen and closes this activity.
                if (error is SSLException) {
                    if (hostActivity != null && hostActivity?.isFinishing?.not() as Boolean) {
                        startErrorMessageActivity(
                            ConfigurationManager.configuration.securityMessage
                        )
                        finishActivity()
                    }
                } else if (error is AuthenticatorException) {
                    // An AuthenticatorException wipes the stored session data and routes to login.
                    clearPrefAndReLogin(hostActivity)
                    finishActivity()
                } else if (error is SocketTimeoutException || error is ConnectTimeoutException) {
                    Utils.showCenteredToast()
                } else if (error is UnknownHostException || error?.message.equals(
                        RetrofitSingleton.serverDownError,
                        true
                    )
                ) {
                    Utils.showCenteredToast()
                } else {
                    if (canHandleMessages) {
                        if (Utils.isNetworkConnected()) {
                            showLongToast(AndroidHelper.appContext.getString(R.string.server_parse_error))
                        } else {
                            showLongToast(AndroidHelper.appContext.getString(R.string.no_internet_text))
                        }
                    }
                }
                // Every Error wrapper reaches Crashlytics after its UI reaction; ServerError
                // responses are not logged here.
                FirebaseCrashlyticsManager.logException(error)
            }
        }
    }

    /**
     * Resolve global error message
     */
    open fun resolveErrorMessage(response: ResponseWrapper.Error<*>, showSnackbar: Boolean): String {
        // The method returns a user-facing message and toasts it only when showSnackbar is true;
        // it logs every throwable before it branches.
        var errorMessage: String = AndroidHelper.appContext.getString(R.string.server_parse_error)
        val throwable = response.exception
        FirebaseCrashlyticsManager.logException(throwable)
        if (throwable is HttpException) {
            try {
                // If response() is null, the !! throws, and the catch below turns that into the
                // connectivity-based fallback.
                val code = throwable.response()!!.code()
                errorMessage = when {
                    code == HttpURLConnection.HTTP_FORBIDDEN -> {
                        AndroidHelper.appContext.getString(R.string.too_many_calls)
                            .apply {
                                if (showSnackbar) {
                                    showLongToast(this)
                                }
                            }
                    }
                    // For example, HTTP 503 or 404 gives server_down_error, while exactly 500
                    // fails the greater-than test and falls through to parsing the body in the
                    // else branch.
                    code > HttpURLConnection.HTTP_INTERNAL_ERROR
                            || code == HttpURLConnection.HTTP_NOT_FOUND
                            || throwable is UnknownHostException -> {
                        AndroidHelper.appContext.getString(R.string.server_down_error)
                            .apply {
                                if (showSnackbar) {
                                    Utils.showCenteredToast()
                                }
                            }
                    }
                    // On HTTP 401 the session is cleared, the activity finishes, and the default
                    // generic string is returned without a toast.
                    code == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        clearPrefAndReLogin(hostActivity)
                        finishActivity()
                        return errorMessage
                    }
                    else -> {
                        // A null body or an unparsable body makes the cast to BaseModel throw,
                        // which lands in the catch below.
                        val json = throwable.response()?.errorBody()?.string()
                        val obj = Utils.fromJson(
                            json,
                            BaseModel::class.java
                        ) as BaseModel
                        val message = obj.errorMessage
                            ?: AndroidHelper.appContext.getString(R.string.server_parse_error)
                        if (showSnackbar) {
                            showLongToast(obj.errorMessage)
                        }
                        return message
                    }
                }
            } catch (e: Exception) {
                // When showSnackbar is true, the message is chosen by connectivity (parse error
                // when online, no internet when offline) and toasted; otherwise the default stays
                // unchanged.
                errorMessage = if (showSnackbar) {
                    if (Utils.isNetworkConnected()) {
                        AndroidHelper.appContext.getString(R.string.server_parse_error)
                            .apply {
                                showLongToast(this)
                            }
                    } else {
                        AndroidHelper.appContext.getString(R.string.no_internet_text).apply {
                            showLongToast(this)
                        }
                    }
                } else {
                    errorMessage
                }
            }
        } else {
            // Non-HTTP throwables get the same connectivity choice, but only when showing; silent
            // callers receive the generic default.
            if (showSnackbar) {
                errorMessage = if (Utils.isNetworkConnected()) {
                    AndroidHelper.appContext.getString(R.string.server_parse_error)
                        .apply {
                            showLongToast(this)
                        }
                } else {
                    AndroidHelper.appContext.getString(R.string.no_internet_text).apply {
                        showLongToast(this)
                    }
                }
            }
        }
        return errorMessage
    }

    /**
     * Sends the job seeker profile and passes the result to [onResponseReceived]
     *
     * @param jobSeeker non null [JobSeeker]
     */
    fun updateProfile(
        jobSeeker: JobSeeker,
        onBoardingModel: OnBoardingModel?,
        showProgress: Boolean
    ) {
        if (showProgress) {
            showProgressDialog("Please wait..", "Retrieving jobs...")
        }
        //Removing phone number
        jobSeeker.phoneNumber = ""
        // The caller's JobSeeker instance is modified in place before it is sent.
        val seekerResponse: MutableLiveData<ResponseWrapper<BaseModel>> =
            MutableLiveData()
        // The observer is bound to hostActivity's lifecycle and removes itself on the first value,
        // so each call dismisses the dialog and calls onResponseReceived at most once; no callback
        // arrives after the activity is destroyed.
        seekerResponse.observe(
            hostActivity,
            object : Observer<ResponseWrapper<BaseModel>> {
                override fun onChanged(response: ResponseWrapper<BaseModel>) {
                    seekerResponse.removeObserver(this)
                    dismissProgressDialog()
                    onResponseReceived(response, onBoardingModel)
                }
            }
        )
        UserApiManager.updateJobSeeker(jobSeeker, seekerResponse)
    }

    /**
     * Set custom dialog passed from subclass, dismissed on destroy
     */
    protected fun setCustomDialog(dialog: Dialog?) {
        customDialog = dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hostActivity is lateinit, so it must not be read before this assignment.
        hostActivity = this
        // Screen-open tracking is skipped for intents that carry the finishTask extra.
        if (!intent.hasExtra("finishTask")) {
            trackScreenOpen()
        }
        // Mixpanel activity tracking runs only when a job seeker is loaded.
        if (JobSeekerSingleton.getJobSeeker() != null) {
            MixPanelEventManager.trackActivity(hostActivity)
        }
        FirebaseCrashlyticsManager.setUserDetails()
    }

    override fun onDestroy() {
        // dismissProgressDialog does nothing while the activity is finishing, which is the usual
        // case here, so the explicit isShowing check below still dismisses the dialog.
        dismissProgressDialog()
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        if (customDialog != null && customDialog!!.isShowing) {
            customDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Dismiss progressDialog if it's not finishing
     */
    fun dismissProgressDialog() {
        // The dialog is dismissed only while the activity is not finishing; onDestroy handles the
        // finishing case itself.
        if (hostActivity != null && hostActivity?.isFinishing?.not()!!) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The security check runs on every onStart, so it runs again each time the activity
        // returns to the foreground.
        SecurityHelper.checkSecurityThreats()
        Logger.logDebug("on start is called in base activity")
    }

    /**
     * Show long but positioned toast
     */
    fun showCenteredToast(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * Show short toast if the message is not null
     */
    fun showLongToast(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Show long toast
     */
    fun showShortToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Update status bar color, can also provide a root view to decide inset
     */
    fun updateStatusBar(view: View?) {
        // The status bar is made transparent and the top system inset is dropped, so content can
        // draw beneath it; any exception is swallowed and leaves the window unchanged.
        try {
            window.statusBarColor = Color.TRANSPARENT
            val rootView = view ?: window.decorView
            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                    insets.replaceSystemWindowInsets(
                        insets.systemWindowInsetLeft,
                        0,
                        insets.systemWindowInsetRight,
                        insets.systemWindowInsetBottom
                    )
                    insets.consumeSystemWindowInsets()
                    insets
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Finish activity
     */
    private fun finishActivity() {
        finish()
    }


    fun showProgressDialog(title: String?, message: String?) {
        // Nothing is shown for a finishing activity, and a dialog that is already showing is kept
        // as it is, with its old title and message.
        if (isFinishing) {
            return
        }

        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        // This releases a previous dialog that is no longer showing before the field is replaced.
        dismissProgressDialog()

        val dialog = ProgressDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.show()
        progressDialog = dialog
        tintProgressBar()
    }

    fun updateJobSeekerFromModel(onBoardingModel: OnBoardingModel): JobSeeker {
        // A job seeker must already be loaded, or the !! throws. The search location is filled
        // only when it is missing, and the assignment is skipped when preferences or
        // searchCriteria is null.
        val jobSeeker = JobSeekerSingleton.getJobSeeker()!!
        jobSeeker.eligibilityToWork = true
        jobSeeker.microRole = onBoardingModel.model?.micro
        jobSeeker.scope = onBoardingModel.model?.macro
        if (jobSeeker.preferences?.searchCriteria?.searchLocation == null) {
            jobSeeker.preferences?.searchCriteria?.searchLocation = onBoardingModel.model?.geoLocationDto
        }
        return jobSeeker
    }

    fun saveOnBoardingData(jobSeeker: JobSeeker?, onBoardingModel: OnBoardingModel) {
        // The data is persisted first, then the analytics properties and the search_criteria
        // event, and the login flow restarts last.
        DataStoreKeysHelper.storeJobSeekerChecked(jobSeeker)
        DataStoreKeysHelper.setJobSeekerLocation(onBoardingModel.model?.geoLocationDto)
        MixPanelEventManager.updateJobSeekerProperties()
        val builder = createAnalyticsBuilder("search_criteria", "auto")
        onBoardingModel.model?.geoLocationDto?.let {
            builder.addProperty("location_selection_type", it.getType())
        }
        MixPanelEventManager.sendEvents(builder)
        restartLoginFlow()
    }

    fun restartLoginFlow() {
        val monthBefore: Calendar = Calendar.getInstance()
        monthBefore.add(Calendar.DAY_OF_MONTH, -30)
        // The community profile is cleared before the login flow runs again with this activity's
        // current intent.
        JobSeekerSingleton.communityProfile = null
        BasicFlowIntentHelper.handleBasicLoginFlow(hostActivity, intent, false)
    }


    companion object {
        private val TASK_KEY: String = "task"

        /**
         * Badges are cleared at once. With an activity, the rest runs in its lifecycle scope and
         * is cancelled if the activity is destroyed; without one, it runs in GlobalScope on the IO
         * dispatcher.
         */
        fun clearPrefAndReLogin(fragmentActivity: FragmentActivity?) {
            BadgeUtils.clearBadges()
            if (fragmentActivity != null) {
                fragmentActivity.lifecycleScope.launch() {
                    startLoginActivity(fragmentActivity)
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    startLoginActivity(null)
                }
            }
        }

        @JvmStatic
        fun startErrorMessageActivity(securityMessage: String?) {
            // The data wipe is launched in the background and is not awaited, so the error screen
            // can start before clearing finishes.
            GlobalScope.launch(Dispatchers.IO) {
                clearUserData()
            }
            // The intent is started from the application context with NEW_TASK and CLEAR_TASK,
            // which replaces every activity in the task.
            val intent = Intent(AndroidHelper.appContext, ErrorMessageActivity::class.java)
            intent.putExtra("SECURITY_MESSAGE", securityMessage)
            intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            AndroidHelper.appContext.startActivity(intent)
        }

        /**
         * User data is always cleared; the login screen is shown only when a job seeker was loaded
         * before the wipe.
         */
        suspend fun startLoginActivity(activity: Activity?) {
            val jobSeeker: JobSeeker? = JobSeekerSingleton.getJobSeeker()
            clearUserData()
            if (jobSeeker == null) {
                return
            }
            BasicFlowIntentHelper.showLoginScreen()
        }

        private fun clearNotifications() {
            try {
                val notificationManager: NotificationManager =
                    HunterApplication.getAppContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // On API 26 and above only the named channel is deleted; older versions cancel
                // every notification. Any failure is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel("SONICJOBSIDSEEKER")
                } else {
                    notificationManager.cancelAll()
                }
            } catch (exp: Exception) {
                //do nothing
            }
        }

        private suspend fun clearUserData() {
            // Secure preferences go first, then the in-memory job seeker, the tokens, the stored
            // JSON, the notifications and finally the Mixpanel identity.
            AndroidHelper.getSecurePreferences().deleteAllData()
            JobSeekerSingleton.logOut()
            JobSeekerViewModel.setJobToken("")
            JobSeekerViewModel.setRefreshToken("")
            JobSeekerViewModel.setJobSeekerJson(null)
            clearNotifications()
            MixPanelEventManager.resetMixpanelIdentity(true)
        }
    }


}
