/*
 * Parcelable pairing of a device id and a push token, always typed as Android.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.valvarex.hunted.domain.enums.DeviceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushToken(
    var deviceId: String? = null,
    var pushToken: String? = null,
    var deviceType: DeviceType = DeviceType.ANDROID
) : Parcelable {
    init {
        // The device type is always reported as Android, whatever was passed in
        deviceType = DeviceType.ANDROID
    }

    /**
     * Wraps deviceId and pushToken in single quotes; a null value prints as the text null.
     */
    override fun toString(): String {
        return "PushToken{" +
                "deviceId='" + deviceId + '\''.toString() +
                ", pushToken='" + pushToken + '\''.toString() +
                ", deviceType=" + deviceType +
                '}'.toString()
    }
}
