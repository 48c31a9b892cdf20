/*
 * Carries an onboarding response whose JSON "data" object holds micro and macro strings plus a
 * location search DTO, and is parcelable so it can be passed between Android components. Call
 * isOnBoardingModelValid first, because each getter force-unwraps with !! and throws
 * NullPointerException on any missing field.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnBoardingModel(
    @SerializedName("data") var model: OnBoardingData?
) : BaseModel() {

    @Parcelize
    data class OnBoardingData(
        @SerializedName("micro") var micro: String? = null,
        @SerializedName("macro") var macro: String?,
        var geoLocationDto: LocationSearchDto? = null
    ) : Parcelable

    fun isOnBoardingModelValid(): Boolean {
        model?.let {
            // TextUtils.isEmpty treats null and "" alike, and the elvis operator turns a null
            // location result into false.
            return !TextUtils.isEmpty(it.micro)
                    && !TextUtils.isEmpty(it.macro)
                    && it.geoLocationDto != null
                    && it.geoLocationDto?.getLocation() != null
                    && it.geoLocationDto?.getLocation()?.isNotEmpty() ?: false
        }
        return false
    }

    fun getLocation(): LocationSearchDto = model!!.geoLocationDto!!

    fun getMacro(): String = model!!.macro!!

    fun getMicro(): String = model!!.micro!!

}
