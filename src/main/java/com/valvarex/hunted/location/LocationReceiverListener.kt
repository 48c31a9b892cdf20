/*
 * Receives LocationHandler outcomes: a location, or one of two failure reasons.
 */
package com.valvarex.hunted.location

import android.location.Location

interface LocationReceiverListener {
    fun onPlayServicesMissing()
    fun onRetrying()
    fun onLocationReceived(location: Location?)
}
