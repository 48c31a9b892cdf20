/*
 * Collects stateless helpers used across the app for keyboard and toast display, Play Services
 * checks, connectivity, screen metrics, JSON parsing, multipart file upload, login persistence,
 * and distance text between a job seeker and a job. Most methods read the application context
 * through AndroidHelper or HunterApplication rather than holding state. The only shared state is
 * the two-decimal number formatter. Distance text flows from getDistanceDifference, which picks
 * the origin point, through getDistanceText and haversineDistance to formatDistance. Location
 * arrays throughout store longitude at index 0 and latitude at index 1.
 */
package com.valvarex.hunted.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valvarex.hunted.BuildConfig
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.asyncmanager.CountingFileRequestBody
import com.valvarex.hunted.asyncmanager.GenericService
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.User
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.events.mixpanel.OnBoardingAnalyticsEventHelper
import com.valvarex.hunted.firebase.FireBaseTagKey
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.util.AndroidHelper.getSecurePreferences
import com.valvarex.hunted.util.Logger.logDebug
import com.valvarex.hunted.util.Logger.logError
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object Utils {

    /**
     * Uses the US locale so the decimal separator is always a dot and grouping uses commas,
     * whatever the device locale.
     */
    private val decimalFormat: NumberFormat =
        NumberFormat.getInstance(Locale.US).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }

    @JvmStatic
    fun getIsDebug(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun isNewUser(loginData: LoginResponse.LoginData): Boolean = "NEW" == loginData.profileType

    @JvmStatic
    fun showKeyboardForActivity(context: Context?) {
        // Skips finishing activities and non-activity contexts, because only an Activity has a
        // focused view to target.
        if (context is Activity && !context.isFinishing) {
            context.currentFocus?.let {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(
                        it, InputMethodManager.SHOW_IMPLICIT
                    )
            }
        }
    }

    @JvmStatic
    fun showKeyboardForView(view: View?, context: Context) {
        view?.let {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(
                    it, InputMethodManager.SHOW_IMPLICIT
                )
        }
    }

    @JvmStatic
    fun showCenteredToast() {
        val resultToast = Toast.makeText(
            HunterApplication.getAppContext(),
            R.string.centered_toast_message, Toast.LENGTH_LONG
        )
        resultToast.setGravity(
            Gravity.CENTER, 0, 0
        )
        resultToast.show()
    }

    @JvmStatic
    fun showToast(
        context: Context?,
        toastMes: String?
    ) {

        Toast.makeText(
            context, toastMes, Toast.LENGTH_SHORT
        ).show()
    }

    @JvmStatic
    fun isPlayServicesAvailable(currentActivity: Activity?): Boolean {
        if (currentActivity == null) return false
        val status = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(currentActivity)
        if (status != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance()
                    .isUserResolvableError(status)
            ) {
                val errorDialog = GoogleApiAvailability.getInstance()
                    .getErrorDialog(
                        currentActivity,
                        status, 9000
                    )
                errorDialog?.show()
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun uploadFile(
        authToken: String?,
        filePath: String?,
        file: File,
        progressListener: CountingFileRequestBody.ProgressListener?
    ): JSONObject? {
        val mimeType = getMimeType(file.absolutePath)
        logError("uploading mimeType $mimeType file :${file.absolutePath}space: ${file.totalSpace} file: $file")
        // The upload is built as a single multipart form part named "file".
        // CountingFileRequestBody streams the file and reports progress to the listener.
        val client: OkHttpClient? = GenericService.getOrCreateClient()

        val coundRequestBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", file.name, CountingFileRequestBody(file, mimeType,
                    progressListener)
            )
            .build()
        val requestBuilder = Request.Builder()
        // filePath is used as the request URL. Its non-null assertion sits outside the try, so a
        // null here throws to the caller instead of returning null.
        val request = requestBuilder.url(filePath!!)
            .addHeader("AUTH-TOKEN", authToken ?: "")
            .addHeader("SONIC-API-VERSION", "25")
            .post(coundRequestBody)
            .build()
        try {
            // Runs synchronously and blocks the calling thread until the server answers. It
            // returns parsed JSON only when GenericService accepts the response. A failed network
            // call, an invalid body or a null client all fall through to null.
            val response: Response = FirebasePerfOkHttpClient.execute(client!!.newCall(request))
            if (GenericService.isResponseValid(response)) {
                val strResponse = response.body!!
                    .string()
                logError("RESPONSE OF FILE UPLOAD:: $strResponse")
                return JSONObject(strResponse)
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    private fun haversineDistance(
        lat1: Double, lng1: Double,
        lat2: Double, lng2: Double
    ): Float {
        // Applies the haversine formula on a sphere with a 6,371 km radius. The result is in
        // meters as a Float.
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(
            lng2 - lng1
        )
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
            sin(dLng / 2) * sin(dLng / 2)
        // Earth radius in meters
        return (2 * atan2(sqrt(a), sqrt(1 - a)) * 6.371E6).toFloat()
    }

    private fun formatDistance(distanceInMeter: Float): String {
        val distanceInKm = distanceInMeter / 1000
        var distanceStr: String =
            String.format("%.0f", if (distanceInKm < 1) distanceInMeter else distanceInKm)
        distanceStr += if (distanceInKm < 1) "m" else "km"
        return distanceStr
    }

    @JvmStatic
    suspend fun handleLoginResponse(
        loginData: LoginResponse.LoginData
    ): Boolean {
        // The order matters. The new-user flag is set on jobSeeker before the job seeker is
        // serialized, so the stored JSON carries it. The refresh token and user data are saved
        // first. Any failure in these steps makes the method return false.
        AndroidHelper.appContext
        try {
            val token = loginData.token
            val jobSeeker = loginData.jobSeeker
            FirebaseCrashlyticsManager.setCustomKey(
                FireBaseTagKey.LogOut.value,
                "false"
            )
            jobSeeker.isNewUser = isNewUser(
                loginData
            )
            DataStoreKeysHelper.saveRefreshToken(loginData.refreshToken)
            DataStoreKeysHelper.saveUserDataInPrefs(
                token
            )
            DataStoreKeysHelper.saveJobSeekerObjectAsJsonInPrefs(
                jobSeeker
            )
            // Analytics failures are swallowed separately so a tracking error cannot turn an
            // otherwise saved login into false. Guest users are never tracked.
            try {
                val eventJobSubmitReq = JSONObject()
                if (jobSeeker.role != "GUEST_USER") {
                    OnBoardingAnalyticsEventHelper.trackSignUpOrLogin(
                            eventJobSubmitReq, jobSeeker
                        )
                }
            } catch (ignored: Exception) {
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    @JvmStatic
    fun hideKeyboardForActivity(activity: Activity) {
        // Does nothing when no view in the activity holds focus.
        activity.currentFocus?.let { hideKeyboardForView(activity, it) }

    }

    @JvmStatic
    fun hideKeyboardForContext(context: Context) {
        // Non-activity contexts have no focused view, so they are ignored.
        if (context !is Activity) return
        val openInput = context.currentFocus
        openInput?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(openInput.windowToken, 0)
        }

    }

    @JvmStatic
    fun hideKeyboardForView(context: Context, view: View?) {
        val openInput = view
        openInput?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(openInput.windowToken, 0)
        }
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = AndroidHelper.appContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Counts a network that is still connecting as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    fun getDistanceText(
        source: DoubleArray,
        jobLocation: DoubleArray?
    ): String {

        // Both arrays must hold exactly two values, in [longitude, latitude] order. Any other size
        // yields an empty string. A null jobLocation throws here.
        if (source.size == 2 && jobLocation!!.size == 2) {
            logDebug(
                "2222  lat is " + source[1] + " long is " +
                    source[0] +
                    "---- " + jobLocation[1] + jobLocation[0]
            )
            val distanceInMeter = haversineDistance(
                source[1], source[0],
                jobLocation[1], jobLocation[0]
            )
            return formatDistance(distanceInMeter)
        }
        return ""

    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    suspend fun getDistanceDifference(
        jobSeeker: JobSeeker,
        job: Job,
        context: Context
    ): String {
        var currentLocation: DoubleArray
        var distance = ""
        var distanceInTextFormat = ""
        try {
            // A submitted profile measures from the stored home location. A missing home location
            // becomes [0.0, 0.0], which the zero check below turns into an empty result.
            if (jobSeeker.profileState == ProfileState.SUBMITTED) {
                currentLocation = jobSeeker.homeLocation ?: DoubleArray(2)
                distanceInTextFormat = " from home"
            } else {
                currentLocation = doubleArrayOf(
                    0.0, 0.0
                )
                // The stored coordinates are strings. The default "0.0d" parses to 0.0, because
                // Java's double parsing accepts the d suffix, so a device with no saved location
                // also ends with an empty result.
                val lat: String? = getSecurePreferences().getStringOrDefault(
                    "currentLattitude", "0.0d"
                )
                val longt: String? =
                    getSecurePreferences().getStringOrDefault(
                        "currentLongtitude",
                        "0.0d"
                    )
                currentLocation[1] = lat!!.toDouble()
                currentLocation[0] = longt!!.toDouble()
                distanceInTextFormat = " from me"
            }
        } catch (e: Exception) {
            // A failure while reading the origin returns an empty string, so callers always get a
            // String.
            return distance
        }
        try {
            // A zero longitude or latitude is treated as "no location" and skips the distance
            // entirely.
            if (currentLocation.size == 2 &&
                currentLocation[0] != 0.0 &&
                currentLocation[1] != 0.0
            ) {
                distance = (
                    getDistanceText(
                        currentLocation, job.jobLocation
                    ) +
                        distanceInTextFormat
                    )
            }
        } catch (ignored: Exception) {
        }
        return distance
    }

    /**
     * Parses the string as a Float and always prints two decimals, for example "5" gives "5.00"
     * and "1234.5" gives "1,234.50". Non-numeric input throws NumberFormatException.
     */
    fun formatDecimal(s: String): String = StringBuilder().append(
        decimalFormat.format(
            s.toFloat()
        )
    ).toString()

    /**
     * The extension is taken from the last dot onward and looked up in the platform MIME table.
     * When the table has no entry, FileUploadHelper supplies the type from the File.
     */
    fun getMimeType(url: String): String {
        var type: String?
        val extension = url.substring(url.lastIndexOf('.'))
        val extensionWithoutDot = MimeTypeMap.getFileExtensionFromUrl(extension)
        val mime = MimeTypeMap.getSingleton()
        type = mime.getMimeTypeFromExtension(extensionWithoutDot)
        if (type == null) type =
            FileUploadHelper.getMediaType(File(url)).toString()
        return type
    }

    fun getScreenHeightHalf(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val height = displayMetrics.heightPixels
        // Rounds up for odd heights: 1921 px gives 1921 - 960 = 961.
        return height - (height / 2)
    }

    /**
     * Null and empty items are skipped, and the separator is placed only between kept items. Each
     * kept item is trimmed of characters at or below space. For example, with separator ", ", the
     * items "a", null and " b " give "a, b".
     */
    fun joinTrimmed(
        separator: String?,
        vararg list: String?
    ): String {
        val stringBuilder = StringBuilder()
        var i = 0
        for (sequence in list) {
            if (!TextUtils.isEmpty(sequence)) {
                if (i != 0) stringBuilder.append(separator)
                stringBuilder.append(sequence!!.trim { it <= ' ' })
                i++
            }
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun isPresent(value: Any?): Boolean = isNonNull(value)

    @JvmStatic
    fun isPresentTagged(
        value: Any?,
        tag: String?
    ): Boolean {
        return isNonNull(value)
    }

    @JvmStatic
    private fun isNonNull(value: Any?): Boolean {
        return value != null
    }

    /**
     * Returns false when the input is not JSON or the "status" key is missing or not boolean,
     * since getBoolean then throws JSONException.
     */
    @JvmStatic
    fun isStatusSuccess(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getBoolean("status")) return true
        } catch (ignored: JSONException) {
        }
        return false
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        val px = dp * metrics.density
        return px.toInt()
    }

    @JvmStatic
    fun dpToPxInt(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        val px = dp * metrics.density
        return px.toInt()
    }

    @JvmStatic
    fun toJson(obj: Any?, classType: Class<*>?): String = AndroidHelper.getAppGson().toJson(obj, classType)

    /**
     * Returns an untyped result, so callers must cast it to the class they passed in.
     */
    @JvmStatic
    fun fromJson(
        json: String?,
        classOfT: Class<*>?
    ): Any? = AndroidHelper.getAppGson().fromJson(json, classOfT)

    fun getDisplayMetrics(): DisplayMetrics = AndroidHelper.appContext.resources.displayMetrics

    /**
     * Throws ClassCastException if classOfT produces something other than a User.
     */
    fun parseUser(
        userJson: String?,
        classOfT: Class<*>?
    ): User? = AndroidHelper.getAppGson().fromJson(userJson, classOfT) as User?

    fun getStringResource(id: Int): String = AndroidHelper.appContext.getString(id)

    /**
     * Returns an empty string when the input is not JSON or has no "data" key. Non-string values
     * under "data" are returned in their string form.
     */
    fun extractData(jsonString: String?): String {
        return try {
            val jsonObject = JSONObject(jsonString)
            jsonObject.getString("data")


        } catch (e: JSONException) {
            ""
        }
    }

    fun isDisabledFlag(): Boolean {
        return false
    }

}
