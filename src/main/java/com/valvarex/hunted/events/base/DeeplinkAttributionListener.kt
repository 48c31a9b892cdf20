package com.valvarex.hunted.events.base

import org.json.JSONObject

interface DeeplinkAttributionListener {
    /**
     * Called when attribution or deep link data is received.
     *
     * @param attribution JSONObject containing the deep link or attribution response data.
     */
    fun onAttributionReceived(attribution: JSONObject)
}
