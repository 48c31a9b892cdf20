/*
 * Writes messages to Logcat only while Utils.getIsDebug() is true; a null message logs as "null".
 */
package com.valvarex.hunted.util

import android.util.Log

object Logger {


    @JvmStatic
    fun logError(value: String?) {
        if (Utils.getIsDebug()) Log.e(TAG, value.toString())
    }

    private const val TAG = "HunterLogs"
    @JvmStatic
    fun logDebug(value: String?) {
        if (Utils.getIsDebug()) Log.d("GETURL", value.toString())

    }
}
