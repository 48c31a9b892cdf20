/*
 * Pairs a terms model with its provider name to form one list row. Equality and hashing use both
 * fields, so two rows match only when both values match.
 */
package com.valvarex.hunted.tnc.alert

import com.valvarex.hunted.chatbot.api_model.TAndCModel

class TncInfo(val data: TAndCModel, private val parnterName : String) : TncInterface {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TncInfo) return false

        if (data != other.data) return false
        if (parnterName != other.parnterName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // Combines the two hashes with the usual multiplier of 31.
        result = 31 * result + parnterName.hashCode()
        return result
    }

    override fun toString(): String {
        return "TncInfo(data=$data, parnterName=$parnterName)"
    }

}
