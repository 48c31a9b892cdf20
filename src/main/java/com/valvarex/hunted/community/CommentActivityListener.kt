/*
 * Callbacks for closing a comment screen and reporting a chosen action.
 */
package com.valvarex.hunted.community

interface CommentActivityListener {
    fun onClose()
    fun onActionSelected(action: String?)
}
