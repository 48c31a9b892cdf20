package com.valvarex.hunted.domain

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R

/**
 * One row of the profile option sheet: its label, optional image url, selection flag, the index
 * of the section it stands for, and for country rows the dialling code and the option tag.
 */
open class ProfileBottomSheetModelView {
    var name: String? = null
    var url: String? = null
    var isSelected: Boolean = false
    var index: Int = 0
    var code: String? = null
    var tag: String? = null

    /**
     * "Add ..." rows are shown in green, every other row in black.
     */
    fun getNameTextColor(name: String?, context: Context?): Int {
        val isAddRow = name?.trim()?.let { it.startsWith("Add", true) || it.startsWith("+") } == true
        return if (isAddRow && context != null) ContextCompat.getColor(context, R.color.green) else Color.BLACK
    }
}
