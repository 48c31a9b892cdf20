/*
 * Sends the device's stored FCM token to the server when the cached job seeker does not already
 * have it. Work arrives through enqueueWork. onHandleWork reads the token from secure preferences
 * and continues on an IO coroutine, which keeps the blocking HTTP call off the main thread.
 * sendTokenIfNeeded posts a JSON PushToken along with the auth token. After a valid, successful
 * response, postRequest adds the token to the cached job seeker and stores it, and the device then
 * subscribes to the global topic. Any exception in this chain is caught and dropped.
 */
package com.valvarex.hunted.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.asyncmanager.GenericService
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.PushToken
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.HunterConstants
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class RegistrationIntentService : JobIntentService() {
    /**
     * Read and connect timeouts are both 60 seconds, so a single attempt can block for up to a
     * minute in each phase.
     */
    private val httpClient = OkHttpClient().newBuilder()
        .readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build()

    private fun addPushToken(
        jobSeeker: JobSeeker,
        token: String?
    ) {
        val pushToken = PushToken().apply {
            deviceId = getSecureDeviceId()
            this.pushToken = token
        }

        val pushTokens = jobSeeker.pushTokens
        // Copies into a new list so the token is appended without mutating the list the job seeker
        // already holds.
        val tokens = if (pushTokens.isNullOrEmpty()) {
            ArrayList<PushToken>()
        } else {
            ArrayList(pushTokens)
        }
        tokens.add(pushToken)
        jobSeeker.pushTokens = tokens
        DataStoreKeysHelper.storeJobSeeker(jobSeeker)

    }

    private fun postRequest(
        url: String,
        params: String,
        authToken: String
    ): Response? {
        Logger.logError("Making a POST to url:$url, params $params")
        val body = RequestBody.create(jsonMediaType, params)
        val request = Request.Builder().url(url)
            .addHeader("AUTH-TOKEN", authToken).addHeader("SONIC-API-VERSION", "25")
            .post(body).build()
        // Synchronous call wrapped by Firebase Performance for tracing; a network failure throws
        // here, and sendTokenIfNeeded catches it.
        val execute = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        if (GenericService.isResponseValid(execute)) {
            val jobSeeker = JobSeekerSingleton.getJobSeeker()
            if (execute.isSuccessful && jobSeeker != null) {
                // The token is parsed back out of the JSON body instead of being passed in, so the
                // stored value matches exactly what was sent.
                addPushToken(
                    jobSeeker, AndroidHelper.getAppGson().fromJson(params, PushToken::class.java).pushToken
                )
            }
        }
        return execute
    }

    private fun savePushTokenToServer(token: String, deviceId: String) {

        val pushToken = PushToken().apply {
            this.deviceId = deviceId
            this.pushToken = token
        }
        val body: String = AndroidHelper.getAppGson().toJson(pushToken)
        val authToken = JobSeekerViewModel.getAuthToken()
        if (Utils.isNetworkConnected()) {
            // The Response is closed at once because only postRequest's update of the cached job
            // seeker matters to this caller.
            postRequest(
                url = HunterConstants.updateTokenUrl,
                params = body,
                authToken = authToken
            )?.close()

        } else {
            Utils.showToast(
                HunterApplication.getAppContext(),
                "Internet not available, Please try again later!"
            )
        }
    }

    private fun sendTokenIfNeeded(token: String?) {
        try {
            // Without a cached job seeker there is nothing to compare the token against, so
            // nothing is sent.
            val seeker = JobSeekerSingleton.getJobSeeker() ?: return
            // The token is non-null here because onHandleWork returns early on a null or empty
            // token.
            if (!seeker.isTokenAlreadyExist(token!!)) {
                savePushTokenToServer(token, getSecureDeviceId())
                subscribeToTopics()
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    private fun subscribeToTopics() {
        for (topic in topics) {
            // With topics holding only "global", this makes a single call with "/topics/global".
            FirebaseMessaging.getInstance().subscribeToTopic("/topics/$topic")
        }
    }


    companion object {

        private val topics = arrayOf("global")
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

        fun enqueueWork(context: Context?, work: Intent?) {
            try {
                // JobIntentService needs the same job id, 2000 here, on every enqueue of this
                // class. A null context or intent throws, and the exception is swallowed.
                JobIntentService.enqueueWork(
                    context!!,
                    RegistrationIntentService::class.java, 2000,
                    work!!
                )
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // onHandleWork returns immediately, and the coroutine continues on GlobalScope beyond it.
        GlobalScope.launch(Dispatchers.IO) {
            val fcmToken = AndroidHelper.getSecurePreferences()
                .getStringOrDefault("FCM_TOKEN", "")
            if (TextUtils.isEmpty(fcmToken)) return@launch
            sendTokenIfNeeded(fcmToken)
        }

    }

    @SuppressLint("HardwareIds")
    private fun getSecureDeviceId(): String {
        // ANDROID_ID is the device key paired with each token, both for the server request and for
        // the locally stored PushToken.
        return Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
}
