package com.valvarex.hunted.firebase

/**
 * Each constant carries the fixed tag string it is reported under, e.g. "log_out" for LogOut.
 */
enum class FireBaseTagKey(val value: String) {

    LogOut("log_out")
}
