package com.valvarex.hunted.experiment

/**
 * Body of the dynamic configuration request: which app and version asks.
 */
data class AppInfoModel(
    val version: String = "1.3.92",
    val deviceType: String = "ANDROID"
)
