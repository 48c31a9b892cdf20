/*
 * Enumerates the two device platforms, Android and iOS.
 */
package com.valvarex.hunted.domain.enums

enum class DeviceType {
    ANDROID,
    IOS
}
