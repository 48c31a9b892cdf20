/*
 * Timestamped record of the last app open, saved as JSON.
 */
package com.valvarex.hunted.splash

import java.io.Serializable
import java.util.Date

data class LastLinkOpen(
    val time: Date,
    private val utmPresent: Boolean,
    val active: Boolean
) :
    Serializable
