package com.valvarex.hunted.util.data_store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Subclasses supply the store, and every accessor fetches it through getDataStore2 on each call,
 * so one repository always reads and writes one file.
 */
abstract class BasePreferencesRepository(val context: Context) {
    abstract fun getDataStore2(): DataStore<Preferences>

    suspend fun setString(key: String, value: String?) {
        DataStoreHelper.writeStringKey(getDataStore2(), key, value)
    }

    suspend fun setInt(key: String, value: Int?) {
        DataStoreHelper.writeIntKey(getDataStore2(), key, value)
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        DataStoreHelper.writeBooleanKey(getDataStore2(), key, value)
    }

    suspend fun setLong(key: String, value: Long?) {
        DataStoreHelper.writeLongKey(getDataStore2(), key, value)
    }

    suspend fun getString(key: String) = DataStoreHelper.getStringKey(getDataStore2(), key)

    suspend fun getInt(key: String) = DataStoreHelper.getIntKey(getDataStore2(), key)

    suspend fun getBoolean(key: String) = DataStoreHelper.getBooleanKey(getDataStore2(), key)

    suspend fun getFloat(key: String) = DataStoreHelper.getSuspendedBooleanKey(getDataStore2(), key)

    suspend fun getLong(key: String) = DataStoreHelper.getLongKey(getDataStore2(), key)

    /***The below method is destructive in nature : Use it carefully*/
    suspend fun clear() {
        // Empties the whole store, including values copied in by its SharedPreferences migrations.
        getDataStore2().edit { it.clear() }
    }
}
