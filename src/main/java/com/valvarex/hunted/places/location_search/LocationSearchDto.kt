/*
 * Holds one location search result, filled by Gson from JSON or rebuilt from a Parcel, and turns
 * its fields into display text. The type string chooses the label. Postcode types put the postcode
 * before the name, and other types join the name with the metropolis or the county. Parcel writing
 * and reading must follow the same field order. id is neither written nor read, so a copy rebuilt
 * from a Parcel has a null id.
 */
package com.valvarex.hunted.places.location_search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.base.PlaceInterface

open class LocationSearchDto() : Parcelable, PlaceInterface {
    private var name: String? = null
    @SerializedName("postcode")
    private var postCode: String? = null
    /**
     * Starts as a two-element array of zeros, so getLocation never returns null even when no
     * location was set.
     */
    private var location: DoubleArray = DoubleArray(2)
    private var metropolis: String? = null
    private var type: String? = null
    @SerializedName("county")
    private var userLocationCounty: String? = null
    @SerializedName("iconUrl")
    private var useLocationIconUrl: String? = null
    private var id: String? = null

    /**
     * Reads fields in the exact order that writeToParcel writes them; changing one side alone
     * shifts every later field. A null array falls back to two zeros.
     */
    protected constructor(`in`: Parcel) : this() {
        name = `in`.readString()
        postCode = `in`.readString()
        type = `in`.readString()
        userLocationCounty = `in`.readString()
        metropolis = `in`.readString()
        location = `in`.createDoubleArray() ?: DoubleArray(2)
        useLocationIconUrl = `in`.readString()
    }

    /**
     * Only PARTIAL_POSTCODE gets the postcode prefix here. For example, postCode "12 34" with name
     * "Town" gives "12 34, Town", and any other type gives just "Town".
     */
    override val primaryText: String get() = if ("PARTIAL_POSTCODE" == type) {
        buildPostcodeLabel()
    } else {
        getSafeName()
    }

    /**
     * ONLY_POSTCODE keeps only the text before the first space, so "12 34" with name "Town" gives
     * "12, Town". POSTCODE and PARTIAL_POSTCODE use the whole postcode. Any other type, including
     * null, gives the name alone, as does an empty postcode.
     */
    fun getFormattedAddress(): String {
        return when {
            "ONLY_POSTCODE" == type -> {
                val pc = postCode
                if (pc.isNullOrEmpty()) {
                    getSafeName()
                } else {
                    pc.split(" ")[0] + ", ${getSafeName()}"
                }
            }
            "PARTIAL_POSTCODE" == type || isPostcodeType() -> {
                buildPostcodeLabel()
            }
            else -> {
                getSafeName()
            }
        }
    }

    fun isPostcodeType(): Boolean = when (type) {
        "POSTCODE", "ONLY_POSTCODE", "PARTIAL_POSTCODE" -> true
        else -> false
    }

    fun setLocation(location: DoubleArray) {
        this.location = location
    }

    /**
     * Unlike primaryText, this adds a suffix: metropolis for SUBAREA and the county for other
     * types. A null suffix is printed as the text "null", as in "Town, null".
     */
    override fun toString(): String {
        return if ("PARTIAL_POSTCODE" == type) {
            buildPostcodeLabel()
        } else {
            val base = getSafeName()
            val suffix = if ("SUBAREA" == type) metropolis else userLocationCounty
            "$base, $suffix"
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(postCode)
        dest.writeString(type)
        dest.writeString(userLocationCounty)
        dest.writeString(metropolis)
        dest.writeDoubleArray(location)
        dest.writeString(useLocationIconUrl)
    }

    /**
     * Every label builder goes through this, so a null name shows as an empty string.
     */
    private fun getSafeName(): String = name ?: ""

    private fun buildPostcodeLabel(): String {
        val pc = postCode
        return if (!pc.isNullOrEmpty()) {
            "$pc, ${getSafeName()}"
        } else {
            getSafeName()
        }
    }

    /**
     * imageUrl and secondaryText both map null to an empty string, so adapters can bind them
     * directly.
     */
    override val imageUrl: String get() = useLocationIconUrl ?: ""

    override val secondaryText: String get() = userLocationCounty ?: ""

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationSearchDto> = object : Parcelable.Creator<LocationSearchDto> {
            override fun createFromParcel(source: Parcel): LocationSearchDto {
                return LocationSearchDto(source)
            }

            override fun newArray(size: Int): Array<LocationSearchDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getId(): String? {
        return id
    }

    fun getLocation(): DoubleArray {
        return location
    }

    fun getMetropolis(): String? {
        return metropolis
    }

    fun getName(): String? {
        return name
    }

    fun getPostCode(): String? {
        return postCode
    }

    fun getType(): String? {
        return type
    }

    fun setMetropolis(metropolis: String?) {
        this.metropolis = metropolis
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setPostCode(postCode: String?) {
        this.postCode = postCode
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setIconUrl(useLocationIconUrl: String?) {
        this.useLocationIconUrl = useLocationIconUrl
    }

    fun setCounty(userLocationCounty: String?) {
        this.userLocationCounty = userLocationCounty
    }
}
