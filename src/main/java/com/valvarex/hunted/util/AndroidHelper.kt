/*
 * Collects app-wide helpers in one object, most of them built on the application context from
 * HunterApplication. It covers a shared Gson that stores dates as epoch milliseconds, the device
 * country, preference stores, the advertising id, toasts and notifications. It also manages files
 * kept in a "shared_files" folder under the cache directory, which getUriForFile turns into
 * content URIs for other apps. The country code is read once, when the object is first used, while
 * appContext is looked up again on every read.
 */
package com.valvarex.hunted.util

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.ConfigurationCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.util.shared_prefs.SecurePreferences
import com.valvarex.hunted.util.shared_prefs.SecurePreferencesGuestExperiment

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Date

object AndroidHelper {
    // Developer option "Don't keep activities"
    @JvmStatic
    val alwaysFinishActivities =
        Settings.Global.getInt(
            appContext.contentResolver,
            Settings.Global.ALWAYS_FINISH_ACTIVITIES,
            0
        ) == 1

    /**
     * Built on the first getAppGson call, through createGson below, and reused after that.
     */
    private val gson by lazy { GsonBuilder().createGson() }

    @JvmStatic
    fun getAppGson(): Gson = gson

    /**
     * Read once from the system configuration's first locale, and null when there is no first
     * locale.
     */
    private val countryCode:String? =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)?.get(0)?.country

    /**
     * Only "UK" and "US" are kept as they are: "US" stays "US", while "FR" or a null code falls
     * back to "UK".
     */
    @JvmStatic
    val defaultCountry: String =
        countryCode?.takeIf {
            it in setOf(
                "UK",
                "US"
            )
        } ?: "UK"

    fun getCountryCode(): String? {
        return countryCode
    }

    /**
     * This is a getter, so every read asks HunterApplication again instead of caching the context.
     */
    @JvmStatic
    val appContext: Context
        get() = HunterApplication.getAppContext()

    @JvmStatic
    fun getSecurePreferences(): SecurePreferences = SecurePreferences.getOrCreate()

    /**
     * The fixed name selects which preferences instance is returned.
     */
    @JvmStatic
    fun getGuestExperimentPreferences(): SecurePreferencesGuestExperiment =
        SecurePreferencesGuestExperiment.getInstance("guestExperimentSharedPrefs")

    /**
     * Runs the blocking advertisingId lookup on a new thread, so the callback also runs on that
     * background thread and not on the main thread. Any exception, such as Play Services being
     * absent or an IO failure, is turned into a null result.
     */
    @JvmStatic
    fun fetchAdvertisingIdAsync(callback: (String?) -> Unit) {
        Thread {
            try {
                callback(advertisingId)
            } catch (ex: Exception) {
                callback(null)
            }
        }.start()
    }

    /**
     * Blocking call that may throw the declared exceptions, and it gives an empty string when the
     * info has no id.
     */
    @JvmStatic
    @get:Throws(GooglePlayServicesNotAvailableException::class, IOException::class)
    val advertisingId: String
        get() = AdvertisingIdClient.getAdvertisingIdInfo(appContext).id ?: ""

    /**
     * Any failure returns the literal text "Exception" instead of throwing.
     */
    @JvmStatic
    val appVersionName: String
        get() = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName.toString()
        } catch (exception: Exception) {
            "Exception"
        }

    /**
     * A null message shows nothing and returns null, and otherwise the same message is returned.
     * When global is false, the toast is centred on the screen.
     */
    @JvmStatic
    fun showToast(message: String?, global: Boolean = false): String? {

        message?.let {
            val toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
            if (!global) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        return message
    }

    @JvmStatic
    fun cancelNotification(notificationId: Int) {
        // Any failure to reach the notification service or to cancel is silently ignored.
        try {
            val ntMngr =
                appContext.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            ntMngr.cancel(notificationId)
        } catch (_: Exception) {
        }
    }

    /**
     * Only the first result counts, and an empty array gives null, which is not equal to
     * PERMISSION_GRANTED, so the result is false.
     */
    @JvmStatic
    fun isGranted(grantResults: IntArray): Boolean = grantResults.getOrNull(0) == PERMISSION_GRANTED

    /**
     * Worked out again on each access, and it creates the cache subfolder when it is missing so
     * files can be written into it.
     */
    private val sharedFilesDir: File
        get() {
            val directory = File(appContext.cacheDir, "shared_files")
            if (!directory.exists()) {
                directory.mkdir()
            }
            return directory
        }

    /**
     * File.createTempFile puts a generated part between the prefix and the suffix, and it requires
     * a prefix of at least three characters.
     */
    @JvmStatic
    fun createTempFile(prefix: String, suffix: String): File = File.createTempFile(prefix, suffix, sharedFilesDir)

    val resumeFile: File
        get() {
            val directory = File(appContext.cacheDir, "shared_files")
            directory.mkdir()
            // Spaces in the user name become underscores, so "Ann Lee" gives "Ann_Lee_resume.pdf".
            val stringSeparator = "${JobSeekerSingleton.getJobSeeker()?.userName?.replace(' ', '_')}_resume.pdf"

            return File(directory, stringSeparator)
        }

    fun getSharedFile(fileName: String, fileExt: String): File {
        // Adds the extension only when the name does not already end with it, so ("cv", "pdf")
        // gives "cv.pdf" and ("cv.pdf", "pdf") stays as it is.
        val name = if (fileName.endsWith(fileExt)) fileName else "$fileName.$fileExt"
        return File(sharedFilesDir, name)
    }

    private fun GsonBuilder.createGson(): Gson {
        // Dates are read from JSON numbers of epoch milliseconds, and any element that is not a
        // primitive makes asJsonPrimitive throw.
        this.registerTypeAdapter(Date::class.java, JsonDeserializer { json: JsonElement, _: Type, _: JsonDeserializationContext ->
            Date(json.asJsonPrimitive.asLong)
        })
        // Writes the time back as the same millisecond number, so a date survives a round trip
        // through the serializer.
        this.registerTypeAdapter(Date::class.java, JsonSerializer { src: Date, _: Type, _: JsonSerializationContext ->
            JsonPrimitive(
                src.time
            )
        })
        return this.create()
    }

    /**
     * FileProvider builds a content URI only when this authority matches a declared provider whose
     * paths include the file's folder.
     */
    @JvmStatic
    fun getUriForFile(imageFile: File): Uri =
        FileProvider.getUriForFile(
            appContext,
            "com.valvarex.hunted.provider",
            imageFile
        )


}
