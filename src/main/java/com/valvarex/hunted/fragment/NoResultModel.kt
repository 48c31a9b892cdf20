/*
 * Parcelable holder for the text, icon and flags of a no-result screen, passed to NoResultFragment
 * through its arguments. Fields start empty, with a default icon drawable, and setters fill them.
 * writeToParcel and the Creator must handle the same seven fields in the same order.
 */
package com.valvarex.hunted.fragment

import android.os.Parcel
import android.os.Parcelable
import com.valvarex.hunted.R

class NoResultModel : Parcelable {

    /**
     * A drawable resource id, not a URL; -1 makes the fragment hide the icon.
     */
    private var iconUrl: Int? = R.drawable.ic_no_result
    private var errorMessage: String = ""
    private var errorMessageHeader: String = ""
    private var buttonText: String = ""
    private var type: String = ""
    private var title: String = ""
    private var parentScreen: Boolean = false
    constructor()

    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
    }

    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }


    fun setErrorMessageHeader(errorMessageHeader: String) {
        this.errorMessageHeader = errorMessageHeader
    }


    fun setTitle(title: String) {
        this.title = title
    }

    fun setType(type: String) {
        this.type = type
    }

    fun getButtonText(): String {
        return this.buttonText
    }

    fun getErrorMessage(): String {
        return this.errorMessage
    }

    fun getErrorMessageHeader(): String {
        return this.errorMessageHeader
    }

    fun getIconUrl(): Int? {
        return this.iconUrl
    }


    fun getTitle(): String {
        return this.title
    }

    fun setIconUrl(iconUrl: Int?) {
        this.iconUrl = iconUrl
    }

    fun setParentScreen(parentScreen: Boolean) {
        this.parentScreen = parentScreen
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue is used because the id may be null, which a plain writeInt could not carry.
        out.writeValue(iconUrl)
        out.writeString(errorMessage)
        out.writeString(errorMessageHeader)
        out.writeString(buttonText)
        out.writeString(type)
        out.writeString(title)
        // The boolean is written as 1 or 0 and read back by comparing with 1.
        out.writeInt(if (parentScreen) 1 else 0)
    }

    class Creator : Parcelable.Creator<NoResultModel> {

        /**
         * Reads the fields in the order writeToParcel writes them. The two must stay in step or
         * later reads from the parcel shift.
         */
        override fun createFromParcel(`in`: Parcel): NoResultModel {
            return NoResultModel().apply {
                // Reads back the boxed id written with writeValue, null included.
                iconUrl = `in`.readValue(Int::class.java.classLoader) as Int?
                errorMessage = `in`.readString().orEmpty()
                errorMessageHeader = `in`.readString().orEmpty()
                buttonText = `in`.readString().orEmpty()
                type = `in`.readString().orEmpty()
                title = `in`.readString().orEmpty()
                parentScreen = `in`.readInt() == 1
            }
        }

        override fun newArray(size: Int): Array<NoResultModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoResultModel> = Creator()
    }
}
