/*
 * Switches a save button between two looks: a filled star, green tint and saved text when
 * selected, and an empty star, faint green tint and save-for-later text when not.
 */
package com.valvarex.hunted.util

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper.appContext

object AppViewHelper {

    @JvmStatic
    fun updateButton(button: MaterialButton?, selected:Boolean) {
        val context = appContext
        button?.setIcon(ContextCompat.getDrawable(context, if(selected) R.drawable.ic_star_filled else R.drawable.ic_star_white_empty))
        button?.iconTint= ContextCompat.getColorStateList(context, if(selected) R.color.green else R.color.green_opaque_5)
        button?.setText(context.getString(if (selected) R.string.saved_profile else R.string.save_for_later))
    }
}
