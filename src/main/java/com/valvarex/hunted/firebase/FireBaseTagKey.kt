package com.valvarex.hunted.firebase

/**
 * Each constant carries the fixed tag string it is reported under.
 */
enum class FireBaseTagKey(private val value: String) {

    LogOut("log_out");

    /**
     * Returns that tag string, e.g. "log_out" for LogOut.
     */
    fun getValue(): String {
        return value
    }
}
