/*
 * Gives one lazily created repository whose store is the one_time_user_preferences DataStore file.
 * On first access, that store takes in the guestExperimentSharedPrefs SharedPreferences file. All
 * reads and writes go through the base class accessors, which reach the store via getDataStore.
 */
package com.valvarex.hunted.util.data_store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.valvarex.hunted.util.AndroidHelper

class OneTimePreferencesRepository private constructor(context: Context) :
    BasePreferencesRepository(context) {

    companion object {
        @Volatile
        private var instance: OneTimePreferencesRepository? = null
        private val lock = Any()
        private val removeCachingKey = stringPreferencesKey("removeCaching")


        @JvmStatic
        fun getInstance(): OneTimePreferencesRepository {
            // The unlocked volatile read serves later calls. The second check inside the lock
            // makes threads that race on the first call build only one instance.
            return instance ?: synchronized(lock) {
                instance ?: OneTimePreferencesRepository(AndroidHelper.appContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * DataStore allows one active instance per file, so getInstance must stay the only path to
     * construction.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        "one_time_user_preferences", produceMigrations = {
                    sharedPreferencesMigration(it)
        }
    )

    /**
     * The migration copies the old SharedPreferences data into the store before its first read or
     * write is served.
     */
    private fun sharedPreferencesMigration(context: Context) =
        listOf(SharedPreferencesMigration(context, "guestExperimentSharedPrefs"))

    override fun getDataStore(): DataStore<Preferences> = context.dataStore

}
