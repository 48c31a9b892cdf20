/*
 * DataStoreHelper gives typed access by plain string name to a Preferences DataStore: one-shot
 * reads and single-key writes. Each getter builds a typed key from the name, maps the data flow to
 * that key's value and suspends for only the first snapshot, returning null when the key is
 * absent. Each writer opens one edit transaction and passes the value through putOrRemove, so a
 * null value deletes the key instead of storing it.
 */
package com.valvarex.hunted.util.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreHelper {



    // read the first value stored under the preference key
    suspend fun getBooleanKey(dataStore: DataStore<Preferences>, key: String): Boolean? =
        dataStore.data.map { it[booleanPreferencesKey(key)] }.first()

    /**
     * Only the current snapshot is read; later changes to the key are not observed.
     */
    suspend fun getIntKey(dataStore: DataStore<Preferences>, key: String): Int? =
        dataStore.data.map { it[intPreferencesKey(key)] }.first()

    suspend fun getLongKey(dataStore: DataStore<Preferences>, key: String): Long? =
        dataStore.data.map { it[longPreferencesKey(key)] }.first()

    suspend fun getStringKey(dataStore: DataStore<Preferences>, key: String): String? =
        dataStore.data.map { it[stringPreferencesKey(key)] }.first()

    //suspend API that fetches a boolean key from a DataStore<Preferences>
    suspend fun getSuspendedBooleanKey(dataStore: DataStore<Preferences>, key: String): Boolean? =
        dataStore.data.map { it[booleanPreferencesKey(key)] }.first()


    // helper to put a value or remove the key depending on nullability
    private fun <T> putOrRemoveImpl(
        key: Preferences.Key<T>, pref: MutablePreferences, valueNullable: T?
    ) {

        // Null cannot be stored in Preferences, so it is turned into a removal.
        if (valueNullable == null) {
            pref.remove(key)
        }

         else {
            pref[key] = valueNullable
        }

    }

    @PublishedApi
    internal fun <T> putOrRemove(key: Preferences.Key<T>, pref: MutablePreferences, valueNullable: T?) {

        putOrRemoveImpl(key, pref, valueNullable)
    }





    // store value under the key, or remove the key when the value is null
    suspend fun writeBooleanKey(dataStore: DataStore<Preferences>, key: String, value: Boolean?) {
        // edit runs the lambda as one atomic read-modify-write and suspends until the change is
        // persisted.
        dataStore.edit { pref ->
            val prefKey = booleanPreferencesKey(key)
            putOrRemove(prefKey, pref, value)

        }
    }

    suspend fun writeIntKey(dataStore: DataStore<Preferences>, key: String, value: Int?) {
        dataStore.edit { pref ->
            val prefKey = intPreferencesKey(key)
            // For example, writeIntKey(ds, "level", 3) stores 3, and a later call with null
            // deletes "level", so getIntKey then returns null.
            putOrRemove(prefKey, pref, value)

        }
    }

    suspend fun writeLongKey(dataStore: DataStore<Preferences>, key: String, value: Long?) {
        dataStore.edit { pref ->
            val prefKey = longPreferencesKey(key)
            putOrRemove(prefKey, pref, value)
        }
    }


    suspend fun writeStringKey(
        dataStore: DataStore<Preferences>,
        key: String,
        value: String?
    ) {
        dataStore.edit { pref ->
            val prefKey = stringPreferencesKey(key)
            putOrRemove(prefKey, pref, value)
        }


    }


}
