/*
 * Parcelable holder for a key, title, url and script, whose clone copies all four fields as
 * Object.clone does but clears the copy's script whenever the source script is non-blank.
 */
package com.valvarex.hunted.chatbot.api_model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TAndCModel(
    @JvmField var key:String? = null,
    val title:String? = null,
    val url:String? = null,
    var script: String? = null
): Parcelable, Cloneable {


    // The copy does not carry over a non-blank script
    public override fun clone(): Any {
        val clone = super.clone() as TAndCModel
        // A null or blank script is copied unchanged.
        if(!this.script.isNullOrBlank()){
            clone.script = null
        }
        return clone
    }
}
