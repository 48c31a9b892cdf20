package com.valvarex.hunted.networking

import com.valvarex.hunted.util.HunterConstants
import retrofit2.Retrofit

// Define a Singleton class for managing Retrofit instances
class CommunityRetrofitSingleton private constructor() {
    private var retrofit: Retrofit? = null
    private var apiService: ApiServiceCommunity? = null
    companion object {
        /**
         * Created on the first getOrCreate call and reused after that.
         */
        private lateinit var instance: CommunityRetrofitSingleton

        // Function to get the Singleton instance
        @JvmStatic
        fun getOrCreate(): CommunityRetrofitSingleton {
            if (!::instance.isInitialized) {
                instance = CommunityRetrofitSingleton()
            }
            return instance
        }

    }

    // Function to initialize Retrofit instance for the given base URL
    private fun initRetrofit(url: String?): Retrofit? {
        // Later calls return the cached instance whatever url they pass, until clear() resets it.
        if (retrofit == null) {
            synchronized(RetrofitSingleton::class.java) {
                if (retrofit == null) {
                    // url must be non-null on the first build.
                    retrofit = RetrofitRequestHelper.createRetrofitBuilder(url!!).build()
                }
            }
        }
        return retrofit
    }

    // Function to clear Retrofit instance and API service
    fun clear() {
        // Dropping both makes the next getApiService rebuild from the current configKey.
        retrofit = null
        apiService = null
    }

    // Function to get the API service instance
    fun getApiService(): ApiServiceCommunity {
        if (apiService == null) {
            apiService =
                initRetrofit(HunterConstants.configKey + "api/v1/")!!.create(ApiServiceCommunity::class.java)
        }
        return apiService!!
    }
}
