package com.base.components.interfaces

/**
 * Two callbacks with no arguments, one for key down and one for key up.
 */
interface KeyHandlerInterface {
    fun onKeyDown()
    fun onKeyUp()
}
