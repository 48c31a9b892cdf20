package com.valvarex.hunted.util.data_store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Subclasses supply the store, and every accessor fetches it through getDataStore on each call,
 * so one repository always reads and writes one file.
 */
abstract class BasePreferencesRepository(val context: Context) {
    abstract fun getDataStore(): DataStore<Preferences>

    suspend fun setString(key: String, value: String?) {
        DataStoreHelper.writeStringKey(getDataStore(), key, value)
    }

    suspend fun setInt(key: String, value: Int?) {
        DataStoreHelper.writeIntKey(getDataStore(), key, value)
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        DataStoreHelper.writeBooleanKey(getDataStore(), key, value)
    }

    suspend fun setLong(key: String, value: Long?) {
        DataStoreHelper.writeLongKey(getDataStore(), key, value)
    }

    suspend fun getString(key: String) = DataStoreHelper.getStringKey(getDataStore(), key)

    suspend fun getInt(key: String) = DataStoreHelper.getIntKey(getDataStore(), key)

    suspend fun getBoolean(key: String) = DataStoreHelper.getBooleanKey(getDataStore(), key)

    suspend fun getSuspendedBoolean(key: String) = DataStoreHelper.getSuspendedBooleanKey(getDataStore(), key)

    suspend fun getLong(key: String) = DataStoreHelper.getLongKey(getDataStore(), key)

    /***The below method is destructive in nature : Use it carefully*/
    suspend fun clear() {
        // Empties the whole store, including values copied in by its SharedPreferences migrations.
        getDataStore().edit { it.clear() }
    }
}
