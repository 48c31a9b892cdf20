/*
 * Three feedback states, where NONE means neither like nor dislike.
 */
package com.valvarex.hunted.home.applications.model

enum class FeedbackType {
    NONE,
    LIKE,
    DISLIKE
}
