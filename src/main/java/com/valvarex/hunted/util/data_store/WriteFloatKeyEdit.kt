package com.valvarex.hunted.util.data_store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

// stores the float under the key, or removes the key when the value is null
internal fun writeFloatKeyEdit(
    p: MutablePreferences,
    key: String,
    value: Float?,
) {
    val k = floatPreferencesKey(key)
    // Null removes the key, so a later read returns null as if never set.
    if (value == null) p.remove(k) else p[k] = value
}
