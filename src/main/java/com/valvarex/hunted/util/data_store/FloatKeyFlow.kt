/*
 * Turns a preferences flow into a flow of the float stored under one key, emitting null for
 * snapshots that lack it.
 */
package com.valvarex.hunted.util.data_store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

// Emits the float stored under the key for each preferences snapshot.
internal class FloatKeyFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
) : Flow<Float?> {
    override suspend fun collect(
        collector: FlowCollector<Float?>,
    ) {
        // Each upstream snapshot yields exactly one emission.
        flow.map { it[floatPreferencesKey(key)] }
            .collect(collector)
    }
}
