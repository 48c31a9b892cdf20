/*
 * Lazily creates one shared, encrypted preferences object whose storage is the user preferences
 * repository, and clears that repository on request.
 */
package com.valvarex.hunted.util.shared_prefs

import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.data_store.BasePreferencesRepository
import com.valvarex.hunted.util.data_store.UserPreferencesRepository

class SecurePreferences(name: String, password: String, useEncryption: Boolean) :
    BaseSecuredPreference(name, password, useEncryption) {

    companion object {
        private lateinit var instance: SecurePreferences
        @Volatile
        private var lock = Any()

        /**
         * The first call builds the instance with an encryption password read from string
         * resources; every later call returns that same object.
         */
        fun getOrCreate(): SecurePreferences {
            // The instance is created once, under the lock
            synchronized(lock) {
                if (!::instance.isInitialized) {
                    instance = SecurePreferences("HunterConstants.PREFS_NAME",
                        AndroidHelper.appContext.resources.getString(R.string.n2), true)
                }
            }
            return instance
        }
    }

    /**
     * The repository singleton is looked up on each access instead of being cached in this object.
     */
    override val repository: BasePreferencesRepository
        get() = UserPreferencesRepository.getInstance()


    /**
     * A NullPointerException raised while looking up or clearing the repository is swallowed, so
     * callers never see this call fail.
     */
    suspend fun deleteAllData() {
        try {
            UserPreferencesRepository.getInstance().clear()
        } catch (ex: NullPointerException) {
            // ignored
        }
    }

}
