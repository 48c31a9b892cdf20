/*
 * Holds the chosen macro role, micro role and responsibilities list, which Gson maps from the JSON
 * keys macroRoles, microRoles and responsibilities. It also turns the number of responsibilities
 * into a localized plural string.
 */
package com.valvarex.hunted.domain

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.R
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmField

@Parcelize
class JobTitleResponse(
    @SerializedName("macroRoles") @JvmField var selectedMacroRole: String? = null,
    @SerializedName("microRoles") @JvmField var selectedMicroRole: String? = null,
    @SerializedName("responsibilities") @JvmField var selectedResponsibilities: List<String>? = null
) : Parcelable {

    /**
     * Passes the list size twice, once to pick the plural form and once as the format argument, so
     * three items give the plural form with 3 filled in; the list must be non-null, since !!
     * throws otherwise.
     */
    fun getResponsibilitiesAnswers(context: Context): String{
       return context.resources.getQuantityString(
            R.plurals.responsibilities_count,
            selectedResponsibilities!!.size,
            selectedResponsibilities!!.size
        )
    }
}
