/*
 * Holds one full address record that Gson builds from the lookup service's JSON, mapping the
 * lowercase JSON keys onto fields with SerializedName, and shows it through PlaceInterface like
 * any other place. The primary text is the summary line and the secondary text is the county. Both
 * getters use !!, so a record missing either key throws when it is displayed.
 */
package com.valvarex.hunted.places.placecoders

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.base.PlaceInterface
import java.io.Serializable

data class PostCoder(
    @field:SerializedName("addressline1") private val addressLine1: String?,
    @field:SerializedName("addressline2") private val addressLine2: String?,
    @field:SerializedName("addressline3") private val addressLine3: String?,
    @field:SerializedName("summaryline") private val summaryLine: String?,
    @field:SerializedName("organisation") private val organisation: String?,
    @field:SerializedName("street") private val street: String?,
    @field:SerializedName("county") private val addressCounty: String?,
    @field:SerializedName("postcode") private val postCode: String?,

    private val premise: String?,

    @field:SerializedName("dependentstreet") private val dependentStreet: String?,
    @field:SerializedName("doubledependentlocality") private val doubleDependentLocality: String?,
    @field:SerializedName("dependentlocality") private val dependentLocality: String?,
    @field:SerializedName("posttown") private val postTown: String?,
     @field:SerializedName("latitude") private val latitude: Double,
     @field:SerializedName("longitude") private val longitude: Double,
    @field:SerializedName("grideasting") private val gridEasting: Long,
    @field:SerializedName("gridnorthing") private val gridNorthing: Long
) : Serializable, PlaceInterface {

    /**
     * Throws NullPointerException when the response had no "county" key.
     */
    override val secondaryText: String
        get() = addressCounty!!

    override val imageUrl: String?
        get() = null

    override val primaryText: String
        get() = summaryLine!!

    /**
     * Unlike primaryText, returns the summary as nullable and does not throw.
     */
    fun getSummary() = summaryLine
}
