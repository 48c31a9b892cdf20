/*
 * Loads four drawables once, from the application context, when the object is first used. It sizes
 * each to its intrinsic width and height so it can be drawn without setting bounds again. The
 * getters pick the primary drawable for true and the secondary for false. They return these same
 * shared, possibly null instances, so any state change made through one caller shows up for all
 * the others.
 */
package com.valvarex.hunted.community.helpers

import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper

object CommunityGuiHelper {
    /**
     * These need AndroidHelper.appContext to be ready before the object's first access, and the
     * field order fixes the order in which they load.
     */
    private val primaryDrawable = ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.primary)
    private val secondaryDrawable = ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.secondary)

    private val primaryIconDrawable = ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.primary_icon)
    private val secondaryIconDrawable = ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.secondary_icon)

    /**
     * A drawable with no intrinsic size reports -1, giving it empty or invalid bounds.
     */
    init {
        primaryDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        primaryDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        secondaryDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        primaryIconDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        secondaryIconDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
    }

    @JvmStatic
    fun getIconDrawable(isComment: Boolean) =
        if (isComment) primaryIconDrawable else secondaryIconDrawable

    @JvmStatic
    fun getDrawable(isComment: Boolean) =
        if (isComment) primaryDrawable else secondaryDrawable
}
