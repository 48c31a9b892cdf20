/*
 * Attaches diagnostic custom keys to the Firebase Crashlytics instance and records exceptions,
 * mostly for failed Retrofit calls. The network-failure and response-error paths gather the
 * request URL, error text, user email and more into one map. They set that map as custom keys,
 * record the exception while those keys are current, and then schedule a reset of the same keys to
 * "N/A" two seconds later on the main thread. Every recorded exception first refreshes the
 * keep-activity key. setUserDetails sets the user id, device country, selected country and build
 * type, which then stay on every later report until overwritten.
 */
package com.valvarex.hunted.firebase

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.core.os.ConfigurationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.firebase.FirebaseKeys.BUILD_TYPE
import com.valvarex.hunted.firebase.FirebaseKeys.COUNTRY
import com.valvarex.hunted.firebase.FirebaseKeys.ERRORS
import com.valvarex.hunted.firebase.FirebaseKeys.ERROR_MESSAGE
import com.valvarex.hunted.firebase.FirebaseKeys.ERR_CODE
import com.valvarex.hunted.firebase.FirebaseKeys.HEADERS
import com.valvarex.hunted.firebase.FirebaseKeys.KEEP_ACT
import com.valvarex.hunted.firebase.FirebaseKeys.REQ_BODY
import com.valvarex.hunted.firebase.FirebaseKeys.SELECTED_COUNTRY
import com.valvarex.hunted.firebase.FirebaseKeys.URL
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import java.io.IOException
import java.util.HashMap
import okhttp3.Request
import okio.Buffer
import retrofit2.Call
import retrofit2.Response

object FirebaseCrashlyticsManager {

    /**
     * Shared instance written by every method here, so keys set by one call stay visible to
     * reports from any other call until they are overwritten.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    @JvmStatic
    fun setCustomKeys(map: Map<String, String>) {
        for (mutable in map.entries) {
            crashlytics.setCustomKey(mutable.key, mutable.value)
        }
    }

    /**
     * Overwrites every value in the caller's map with "N/A" in place and sends the map again, so
     * keys such as url or email from an earlier failure do not stick to unrelated later reports.
     * Only existing keys change, so the map keeps its size.
     */
    private fun markValuesNotAvailable(map: MutableMap<String, String>) {
        for (mutable in map.entries) {
            map[mutable.key] = "N/A"
        }
        setCustomKeys(map)
    }

    @JvmStatic
    fun logHandledException(message: String?) {
        setKeepActivity()
        // A null message records nothing; otherwise a message "timeout" becomes the exception text
        // "Handled Exception- timeout".
        message?.let { crashlytics.recordException(Exception("Handled Exception- $it")) }
    }

    @JvmStatic
    fun logException(e: Throwable) {
        // The keep-activity key is refreshed before recording so the report carries its current
        // value; the message also goes to the local log.
        setKeepActivity()
        Logger.logError(e.message)
        crashlytics.recordException(e)
    }

    @JvmStatic
    fun logNetworkFailure(call: Call<*>, t: Throwable) {
        val map = HashMap<String, String>()
        map[URL] = call.request().url.toString()
        map[ERRORS] = t.message ?: ""
        // Email is added only when a job seeker is present; a null email is stored as an empty
        // string.
        if (JobSeekerSingleton.getJobSeeker() != null) {
            val user = JobSeekerSingleton.getJobSeeker()!!
            map["email"] = user.email ?: ""
        }
        // Keys the message by the throwable's class name, so a java.net.SocketTimeoutException
        // adds that name as the key with its message as the value.
        map[t::class.java.name] = t.message ?: ""
        // Keys must be set before logException so that the recorded report includes them.
        setCustomKeys(map)

        logException(t)

        sendDelayed(map)
    }

    @JvmStatic
    fun logResponseError(call: Call<*>, response: Response<*>, error: Any) {
        val map = HashMap<String, String>()
        map[URL] = call.request().url.toString()
        map[HEADERS] = response.headers().toString()
        // Reads errorMessage from a BaseModel body. A body of another type or a null errorMessage
        // throws; the exception is caught and only logged, leaving ERROR_MESSAGE unset.
        try {
            val body = response.body()
            if (body != null) {
                val errorMessage = (response.body() as BaseModel).errorMessage!!
                map[ERROR_MESSAGE] = errorMessage
            }
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
        // A BaseModel error contributes its errorMessage and an Exception its message; any other
        // type leaves ERRORS unset.
        if (error is BaseModel) {
            map[ERRORS] = error.errorMessage ?: ""
        } else if (error is Exception) {
            map[ERRORS] = error.message ?: ""
        }
        if (JobSeekerSingleton.getJobSeeker() != null) {
            map["email"] = JobSeekerSingleton.getJobSeeker()?.email ?: ""
        }
        map[REQ_BODY] = readRequestBody(call.request())
        map[ERR_CODE] = response.code().toString()
        setCustomKeys(map)

        // The recorded exception carries the HTTP status message, while the numeric status sits in
        // ERR_CODE.
        val error = Exception(response.message())
        logException(error)

        sendDelayed(map)
    }

    @JvmStatic
    private fun setKeepActivity() {
        try {
            // Failures here are only logged, so the exception recording that follows still runs.
            crashlytics.setCustomKey(KEEP_ACT, AndroidHelper.alwaysFinishActivities)
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
    }

    @JvmStatic
    fun setUserDetails() {
        // The user id is set only when the current job seeker has an email.
        if (JobSeekerSingleton.getJobSeeker()?.email != null) {
            crashlytics.setUserId(JobSeekerSingleton.getJobSeeker()!!.email!!)
        }

        // Use Resources.getSystem().getConfiguration() for a static context
        val userLocale= ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        // Country comes from the first system locale, e.g. "US" for en-US, falling back to "NA"
        // when there is no locale.
        val country = userLocale?.country ?: "NA"
        crashlytics.setCustomKey(COUNTRY, country)
        // Build type is always reported as the fixed string "release".
        crashlytics.setCustomKey(BUILD_TYPE, "release")
        crashlytics.setCustomKey(SELECTED_COUNTRY, JobSeekerViewModel.getApplicationCountry() ?: "NA")
        setKeepActivity()
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    private fun readRequestBody(request: Request): String {
        var requestBody = ""
        try {
            if (request.body != null) {
                // Serializes the body into an Okio buffer and decodes it as UTF-8; a request with
                // no body, or an IOException, yields an empty string.
                val newRequest = request.newBuilder().build()
                val buffer = Buffer()
                newRequest.body!!.writeTo(buffer)
                requestBody = buffer.readUtf8()
            }
        } catch (e: IOException) {
            Logger.logError(e.message)
        }
        return requestBody
    }

    private fun sendDelayed(map: MutableMap<String, String>) {
        // Runs on the main looper 2000 ms later. Keys with the same names set by another report
        // within that window are blanked too.
        Handler(Looper.getMainLooper()).postDelayed({ markValuesNotAvailable(map) }, 2000)
    }
}
