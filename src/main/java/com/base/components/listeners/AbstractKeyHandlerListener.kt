/*
 * Open base that implements both KeyHandlerInterface callbacks as no-ops, so subclasses override
 * only the ones they need.
 */
package com.base.components.listeners

import com.base.components.interfaces.KeyHandlerInterface

open class AbstractKeyHandlerListener : KeyHandlerInterface {
    override fun onBackKeyPressed() {
        // Default implementation
    }

    override fun onImeAction() {
        // Default implementation
    }
}
