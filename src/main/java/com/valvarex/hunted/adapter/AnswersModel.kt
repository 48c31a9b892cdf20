/*
 * Serializable, cloneable holder for one answer's options, source, script, type and flags, with
 * helpers deriving padding and toggle values.
 */
package com.valvarex.hunted.adapter

import java.io.Serializable

class AnswersModel : Serializable, Cloneable {
    var answerOptions: String? = null

    var source: String? = null

    var script: String? = null

    var type: String? = null
    var isChecked = false
    var initializedValue = false
    var mandatory = false


    // A copy does not keep a non-blank script
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val answersModel = super.clone() as AnswersModel
        if (script != null) {
            if (script!!.isNotBlank()) {
                answersModel.script = null
            }
        }
        return answersModel
    }

    fun getBottomPadding(list: List<*>, i: Int): Int {
        // Only the final index gets 8; e.g. size 3, i 2 gives 8, i 1 gives 0.
        return if (list.size - 1 == i) 8 else 0
    }

    /**
     * Gives 4 unless type equals TOGGLE ignoring case; a null type also gives 4.
     */
    val isToggle: Int
        get() = if (!"TOGGLE".equals(type, ignoreCase = true)) 4 else 0
}
