/*
 * Modes for SwipeControlTouchListener; LEFT and RIGHT each block one drag direction.
 */
package com.valvarex.hunted.home.applications.ui

enum class SwipeDirection {
    ALL, LEFT, RIGHT, NONE
}
