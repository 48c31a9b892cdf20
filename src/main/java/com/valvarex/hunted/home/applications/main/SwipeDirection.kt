/*
 * Defines four swipe direction values: all, left, right and none.
 */
package com.valvarex.hunted.home.applications.main

enum class SwipeDirection {
    ALL,
    LEFT,
    RIGHT,
    NONE
}
