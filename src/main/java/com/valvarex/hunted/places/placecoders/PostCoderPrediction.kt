/*
 * Holds one autocomplete suggestion that Gson fills from the "prediction", "refs" and "complete"
 * keys; refs is the id that resolve sends back. primaryText throws when prediction is null, while
 * toString returns "" in that case.
 */
package com.valvarex.hunted.places.placecoders

import android.text.TextUtils
import com.valvarex.hunted.places.base.PlaceInterface
import java.io.Serializable

class PostCoderPrediction : Serializable, PlaceInterface {

    private var prediction: String? = null
    private var refs: String? = null
    private var complete: Boolean = false


    val referenceId: String?
        get() = refs

    override val primaryText: String
        get() = prediction!!


    override val secondaryText: String
        get() = ""

    override val imageUrl: String?
        get() = null

    override fun toString(): String {
        return if (TextUtils.isEmpty(prediction)) {
            ""
        } else prediction!!
    }

}
