/*
 * Builds Retrofit instances that share one OkHttp configuration, adds request headers through an
 * interceptor, and reports failed responses and network failures to Crashlytics.
 * createRetrofitBuilder copies the shared client builder, installs intercept and a
 * TokenAuthenticator, and adds the app's Gson converter. Every request then passes through
 * authorizeRequest, which picks between token headers and package/signature headers based on the
 * isAuthorizable request header. recordResponse and recordFailure catch their own exceptions and
 * never throw to their caller.
 */
package com.valvarex.hunted.networking

import android.content.Context
import com.valvarex.hunted.asyncmanager.GenericService
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import java.net.HttpURLConnection
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitRequestHelper {

    /**
     * Created once, when this object is first accessed, from GenericService's client settings.
     */
    private val clientBuilder: OkHttpClient.Builder = GenericService.createClientBuilder()

    private val gsonConverterFactory: Converter.Factory = GsonConverterFactory.create(AndroidHelper.getAppGson())

    @JvmStatic
    fun recordResponse(call: Call<*>, response: retrofit2.Response<*>,data : Any?) {
        try {
            // Only failed responses other than 401 are reported: a 500 is logged, a 401 or 200 is
            // not. A null data makes data!! throw, which the catch absorbs, so nothing is logged.
            if(response.code()!=HttpURLConnection.HTTP_UNAUTHORIZED && !response.isSuccessful){
                FirebaseCrashlyticsManager.logResponseError(call,response,data!!)
            }
        }catch (e : Exception){}
    }

    @JvmStatic
    fun recordFailure(call : Call<*>,t : Throwable?) {
        try {
            // UnknownHostException failures and cancelled calls are not reported; a null throwable
            // makes t!! throw and is absorbed the same way as null data above.
            if(t !is UnknownHostException && !call.isCanceled){
                FirebaseCrashlyticsManager.logNetworkFailure(call,t!!)
            }
        }catch (e: Exception){}

    }

    @JvmStatic
    fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        val baseBuilder = Retrofit.Builder()
        baseBuilder.baseUrl(baseUrl)
        // clientBuilder is one shared instance, and every call to createRetrofitBuilder works
        // on its own copy of it before building.
        val callClientBuilder = clientBuilder.build().newBuilder()
        callClientBuilder.addInterceptor { intercept(it) }
        // OkHttp consults the authenticator when a response comes back 401 Unauthorized.
        callClientBuilder.authenticator(TokenAuthenticator())
        baseBuilder.client(callClientBuilder.build())
        baseBuilder.addConverterFactory(gsonConverterFactory)
        return baseBuilder
    }

    @JvmStatic
    private fun authorizeRequest(chain: Interceptor.Chain): Request {
        val request: Request = chain.request()
        val isAuthorizable = request.header("isAuthorizable")
        val authId = "AUTH-TOKEN"
        val requestBuilder: Request.Builder = request.newBuilder()

        // A missing isAuthorizable header counts as authorizable; only the value "false", in any
        // letter case, takes the other branch.
        if (!"false".equals(isAuthorizable, true)) {
            val authTokenValue = JobSeekerViewModel.getAuthToken()
            // The token is set only when it is non-blank and differs, ignoring case, from the
            // header already present. A null token removes any AUTH-TOKEN header, while a blank
            // token leaves an existing one as it was.
            if (!authTokenValue.isNullOrBlank() && !authTokenValue.equals(
                    request.header(
                        authId
                    ), true
                )
            ) {
                requestBuilder.header(authId, authTokenValue)
            } else if (authTokenValue == null) {
                requestBuilder.removeHeader(authId)
            }
            // The three version and client headers are added together only when CLIENT-ID is
            // absent. A request that already carries CLIENT-ID gets none of them, which also stops
            // addHeader from appending a second CLIENT-ID value.
            if (!request.headers.names().contains("CLIENT-ID")){
                requestBuilder.addHeader("SONIC-API-VERSION", "25")
                    .addHeader("CLIENT-ID","ANDROID")
                    .addHeader("CHAT-VERSION","18")
            }

        } else {
            // Non-authorizable requests identify the app by its package name and signing certificate
            val context : Context = AndroidHelper.appContext

            context.packageName?.let {
                val headerName = "X-Android-Package"
                requestBuilder.addHeader(headerName, it)
                val packageManager = context.packageManager
                val signature = GenericService.getSignatureHash(packageManager, it)
                // The certificate header is added only when a signature hash can be computed for
                // the package.
                signature?.let {
                    requestBuilder.addHeader("X-Android-Cert", it)
                }
                Logger.logDebug("3333 value "+it+" signature "+signature)
            }

        }
        return requestBuilder.build()
    }

    @JvmStatic
    private fun intercept(chain: Interceptor.Chain): Response {
        // Sends the rewritten request on and returns the server's response unchanged.
        return chain.proceed(
            authorizeRequest(chain)
        )
    }
}
