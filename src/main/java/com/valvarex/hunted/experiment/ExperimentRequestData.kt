/*
 * Serializable request payload carrying an app version and a device type, both with defaults.
 */
package com.valvarex.hunted.experiment

import java.io.Serializable

data class ExperimentRequestData( val version: String = "1.3.92",
                                  val deviceType : String = "ANDROID"
): Serializable
