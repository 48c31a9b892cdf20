/*
 * Static seek bar radius limits and step size; only defaultRadius and maxRadius can be reassigned
 * from outside.
 */
package com.valvarex.hunted.map_picker

class MapsConstants {

    // Seekbar
    companion object {
        @JvmStatic
        var minRadius = 2
            private set
        @JvmStatic
        var defaultRadius = 40
        @JvmStatic
        var maxRadius: Int = 100
        @JvmStatic
        var stepSize: Float = 10f
            private set
    }
}
