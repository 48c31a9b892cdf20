package com.base.components.interfaces

/**
 * Two callbacks with no arguments: the back key while the field's cancel view shows, and an IME
 * action (next, send, done or none).
 */
interface KeyHandlerInterface {
    fun onBackKeyPressed()
    fun onImeAction()
}
