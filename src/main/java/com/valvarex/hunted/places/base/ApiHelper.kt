/*
 * Fetches a URL through an HttpURLConnection wrapped by Firebase Performance monitoring and
 * returns the whole response body as a string. encodeQuery percent-encodes query text with
 * Uri.encode.
 */
package com.valvarex.hunted.places.base

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/***
 * Responsible for making network API calls
 */
object ApiHelper {

    @JvmStatic
    @Throws(IOException::class)
    fun fetchResponse(url: URL, withAuth: Boolean): String {
        val builder = StringBuilder()
        var reader: InputStreamReader? = null
        var urlConnection: HttpURLConnection? = null
        try {
            Logger.logError("API call- $url")
            // Instrumenting the connection lets Firebase Performance record the request. No method
            // is set, so HttpURLConnection sends a GET.
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.addRequestProperty("Content-Type", "application/json")
            // Authenticated calls add an API version header and the token from JobSeekerViewModel.
            if (withAuth) {
                urlConnection.addRequestProperty("SONIC-API-VERSION", "25")
                urlConnection.addRequestProperty("AUTH-TOKEN", JobSeekerViewModel.getAuthToken())
            }
            reader = InputStreamReader(urlConnection.inputStream)
            val buf = CharArray(1024)
            var count: Int
            // Reads chunks of up to 1024 chars until read returns -1. For example, a 2500-char
            // body could arrive as 1024, 1024 and 452.
            while (reader.read(buf).also { count = it } != -1) {
                builder.append(buf, 0, count)
            }
        } catch (ex: MalformedURLException) {
            Logger.logError("API call- exception  MalformedURLException $ex")
            throw ex
        } catch (ex: IOException) {
            Logger.logError("API call- exception IOException $ex")
            throw ex
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (ex: IOException) {
                    Logger.logError("API call- exception-- IOException $ex")
                    throw ex
                }
            }
            // Runs on success and failure alike, releasing the reader and the connection.
            urlConnection?.disconnect()
        }
        Logger.logError("API call- response auto complete $builder")
        return builder.toString()
    }

    @JvmStatic
    fun encodeQuery(query: String?, withAuth: Boolean): String {
        return Uri.encode(query)
    }
}
