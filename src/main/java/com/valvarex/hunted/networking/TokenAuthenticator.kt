/*
 * Recovers from authentication failures on OkHttp requests by getting a new token and handing back
 * a copy of the failed request to retry. Guest job seekers get a fresh guest token. Other users
 * have their session token refreshed through a separate Retrofit client that sends the stored
 * refresh token. That refresh path is serialized on this instance, and latestSessionToken lets
 * requests that fail together share one refresh. If the refresh fails, the user is logged out and
 * the failed response is left to the caller.
 */
package com.valvarex.hunted.networking

import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.asyncmanager.GenericService
import com.valvarex.hunted.domain.RefreshTokenModel
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.GuestUser
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.HunterConstants
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Re-authenticates failed requests: guest users get a new guest token,
 * other users get their session token refreshed.
 */

class TokenAuthenticator : Authenticator {
    /**
     * Shared client builder. getRetrofit caches its result, so createRetrofitBuilder runs once per
     * instance and its interceptor is added once.
     */
    private val clientBuilder = GenericService.createClientBuilder()
    /**
     * Built on first use by getRetrofit. The base URL passed on that first call is the only one
     * ever used.
     */
    private var retrofit: Retrofit? = null
    // Session token from the most recent successful refresh; read and written under the lock.
    private var latestSessionToken: String? = null
    private lateinit var refreshTokenService:  ApiServiceRefreshToken
    private fun createRetrofitBuilder(baseurl: String):Retrofit.Builder
    {
        val builder = Retrofit.Builder()

        builder.baseUrl(baseurl)

        // Every call through this client carries the stored refresh token as AUTH-TOKEN, or an
        // empty string if there is none. This lets the refresh endpoint authenticate without the
        // expired session token.
        clientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                requestBuilder.addHeader("AUTH-TOKEN", JobSeekerViewModel.getRefreshToken() ?: "")

               val request =  requestBuilder.build()
                return chain.proceed(request)
            }
        })
        builder.client(clientBuilder.build())

        builder.addConverterFactory(GsonConverterFactory.create(AndroidHelper.getAppGson()))
        return builder
    }

    /**
     * This lazy initialization has no locking of its own. Its only caller is
     * getRefreshTokenService, which runs only inside the synchronized block in authenticate.
     */
    private fun getRetrofit(baseUrl: String): Retrofit {
        if (retrofit == null) {
            retrofit = createRetrofitBuilder(baseUrl).build()
        }
        return retrofit!!
    }

    /**
     * Returning a Request makes OkHttp retry with it. Returning null makes OkHttp give up and
     * deliver the failed response. All network calls here block the OkHttp thread that hit the
     * failure.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        if (jobSeeker?.isGuestJobSeeker() == true) {
            val service = RetrofitSingleton.getInstance().getApiService().authenticateGuestUser(
                GuestUser()
            )
            // The guest token is requested before the skip check, so skipped URLs still trigger
            // the call.
            val guestResponse = service.execute()
            val url = response.request.url.toString()
            val skipUrls = listOf(
                "jobseeker/otp",
                "jobseeker/password",
                "auth/jobseeker/signup",
                "jobseeker/reset/password",
            )
            // For example, a URL ending in auth/jobseeker/signup matches, so shouldSkip is true
            // and null is returned even if a guest token came back.
            val shouldSkip = skipUrls.any { skipUrl ->
                url.contains(skipUrl)
            }
            if (guestResponse.isSuccessful && !shouldSkip) {
                val data = guestResponse.body() as LoginResponse?
                GlobalScope.launch(Dispatchers.IO) {
                    AndroidHelper.getSecurePreferences().putEncryptedString(
                        "token",
                        data!!.loginData.token
                    )
                    JobSeekerViewModel.setJobToken(data.loginData.token)
                }
                return response.request.newBuilder()
                    .removeHeader("AUTH-TOKEN")
                    .addHeader("SONIC-API-VERSION", "25")
                    .addHeader("CLIENT-ID", "ANDROID")
                    .addHeader("AUTH-TOKEN", data!!.loginData.token ?: "")
                    .build()
            } else {
                return null
            }
        } else synchronized(this) {
            // One refresh at a time. A request that failed with a token older than the latest
            // refreshed one is retried with that token instead of refreshing again.
            val latest = latestSessionToken
            // Suppose two requests fail with token T0. The first refreshes to T1 and records it.
            // The second then enters, sees that its header T0 differs from T1, and is retried with
            // T1 without calling the refresh endpoint again.
            if (latest != null && response.request.header("AUTH-TOKEN") != latest) {
                return response.request.newBuilder()
                    .removeHeader("AUTH-TOKEN")
                    .addHeader("AUTH-TOKEN", latest)
                    .build()
            }
            val service = getRefreshTokenService()
            val refreshTokenResponse = service.refreshToken().execute()
            if (refreshTokenResponse.isSuccessful) {
                val refreshToken = refreshTokenResponse.body() as RefreshTokenModel?
                runBlocking(Dispatchers.IO) {
                    AndroidHelper.getSecurePreferences().putEncryptedString(
                        "token",
                        refreshToken!!.data.sessionToken
                    )
                    DataStoreKeysHelper.saveRefreshToken(refreshToken.data.refreshToken)
                    JobSeekerViewModel.setJobToken(refreshToken.data.sessionToken!!)
                }
                // Written under the lock, so threads waiting on it see this token in the check
                // above.
                latestSessionToken = refreshToken!!.data.sessionToken
                return response.request.newBuilder()
                    .removeHeader("AUTH-TOKEN")
                    .addHeader("SONIC-API-VERSION", "25")
                    .addHeader("CLIENT-ID", "ANDROID")
                    .addHeader("AUTH-TOKEN", refreshToken!!.data.sessionToken ?: "")
                    .build()
            } else {
                // A failed refresh is treated as an expired session. It logs an analytics event,
                // clears preferences and forces a new login, and null stops OkHttp's retries.
                MixPanelEventManager.sendEvents(
                    MixPanelEventManager.createAnalyticsBuilder(
                        "",
                        "refresh_token_expired",
                        "error"
                    )
                )
                BaseActivity.clearPrefAndReLogin(null)
                return null
            }
        }
    }

    /**
     * Each call creates a new service proxy from the single cached Retrofit instance.
     */
    private fun getRefreshTokenService():  ApiServiceRefreshToken {
       refreshTokenService =  getRetrofit(HunterConstants.baseUrl + "/api/v2/").create(
           ApiServiceRefreshToken::class.java)
        return refreshTokenService
    }

}
