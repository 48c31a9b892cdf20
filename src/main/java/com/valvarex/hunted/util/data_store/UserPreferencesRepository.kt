/*
 * Gives one lazily created repository whose store is the user_preferences DataStore file, built on
 * the application context. Before the first read or write is served, the store takes in two older
 * SharedPreferences files. The base class accessors do all the reading and writing through
 * getDataStore.
 */
package com.valvarex.hunted.util.data_store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.valvarex.hunted.util.AndroidHelper

class UserPreferencesRepository private constructor(context: Context) : BasePreferencesRepository(context){
    companion object {
        @Volatile
        private var instance: UserPreferencesRepository? = null
        private val lock = Any()
        private val removeCachingKey = stringPreferencesKey("removeCaching")

        fun getInstance(): UserPreferencesRepository {
            // The second check inside the lock makes threads that race on the first call share one
            // instance. That keeps DataStore at one active instance for this file.
            return instance ?: synchronized(lock) {
                instance ?: UserPreferencesRepository(AndroidHelper.appContext).also { instance = it }
            }
        }
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        "user_preferences",
        produceMigrations = { context ->
            sharedPreferencesMigration(context)
        }
    )

    /**
     * Both files are imported in list order. The first name is this literal text exactly as
     * written.
     */
    private fun sharedPreferencesMigration(context: Context) = listOf(
        SharedPreferencesMigration(context, "HunterConstants.PREFS_NAME"),
        SharedPreferencesMigration(context, "Hunter_Prefs")
    )

    override fun getDataStore(): DataStore<Preferences> =
        context.dataStore


}
