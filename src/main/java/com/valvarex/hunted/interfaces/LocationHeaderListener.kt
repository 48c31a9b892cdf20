package com.valvarex.hunted.interfaces

/**
 * Receives the header text shown above the place suggestions.
 */
interface LocationHeaderListener {
    fun onLocationReceived(header: String)
}
