/*
 * Callback interface that receives a token, which may be null.
 */
package com.valvarex.hunted.interfaces

interface FireBaseTokenReceiveListener {
    fun onTokenReceive(token: String?)
}
