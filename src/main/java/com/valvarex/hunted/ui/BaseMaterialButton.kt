/*
 * Subclasses MaterialButton so that every icon setter (drawable, resource, gravity, size, tint and
 * tint mode) runs the parent behaviour first and then calls onIconChanged. This gives one method
 * that runs after any icon change. onDraw only delegates to the parent.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class BaseMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): MaterialButton(context, attrs, defStyleAttr) {
    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
        onIconChanged()
    }

    override fun setIconGravity(iconGravity: Int) {
        super.setIconGravity(iconGravity)
        onIconChanged()
    }

    override fun setIconResource(iconResId: Int) {
        super.setIconResource(iconResId)
        onIconChanged()
    }

    override fun setIconSize(iconSize: Int) {
        super.setIconSize(iconSize)
        onIconChanged()
    }

    override fun setIconTint(iconTint: ColorStateList?) {
        super.setIconTint(iconTint)
        onIconChanged()
    }

    override fun setIconTintMode(iconTintMode: PorterDuff.Mode?) {
        super.setIconTintMode(iconTintMode)
        onIconChanged()
    }

    /**
     * This runs after each icon setter has applied its change. Its body is empty, so the overrides
     * above add nothing beyond the parent's behaviour.
     */
    fun onIconChanged() {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
