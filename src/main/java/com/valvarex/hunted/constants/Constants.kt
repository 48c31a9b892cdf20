/*
 * Nests the SmartApplyType enum, which has exactly two values, ON and OFF.
 */
package com.valvarex.hunted.constants

object Constants {
    enum class SmartApplyType {
        ON, OFF
    }


}
