/*
 * Loads five typefaces from the app's font resources once, when the object is first used, and
 * hands them out by FontType. Any font that cannot be loaded stays null, and callers get that
 * null.
 */
package com.valvarex.hunted.util

import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.valvarex.hunted.R

object AppFontHelper {
    private val regularTypeface:Typeface? =
        ResourcesCompat.getFont(AndroidHelper.appContext, R.font.font_regular)

    private val mediumTypeface:Typeface? =
        ResourcesCompat.getFont(AndroidHelper.appContext, R.font.font_medium)
    private val semiBoldTypeface:Typeface? =
        ResourcesCompat.getFont(AndroidHelper.appContext, R.font.font_semi_bold)

    private val defaultTypeface:Typeface? =
        ResourcesCompat.getFont(AndroidHelper.appContext, R.font.font_default)

    private val secondaryTypeface:Typeface? =
        ResourcesCompat.getFont(AndroidHelper.appContext, R.font.font_secondary)

    /**
     * Regular, medium and semiBold each map to their own font, and every other FontType falls back
     * to the default font.
     */
    fun getTypeface(fontType: FontType): Typeface? {
        return when(fontType){
            FontType.regular -> regularTypeface
            FontType.medium -> mediumTypeface
            FontType.semiBold -> semiBoldTypeface
            else -> defaultTypeface
        }
    }

    /**
     * Every FontType gives the same secondary typeface.
     */
    fun getSecondaryTypeface(fontType: FontType): Typeface? {
        return when(fontType){
            FontType.semiBold -> secondaryTypeface
            else -> secondaryTypeface
        }
    }

}
