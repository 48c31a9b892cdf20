/*
 * Builds a rounded, colour-filled background with a drop shadow for a view, from resource ids for
 * its colours and sizes. The shadow comes from a shadow layer on the shape's paint, so the method
 * also sets the view's layer type. Gravity picks the shadow's vertical offset and the padding, and
 * a LayerDrawable then insets the shape so the shadow has room to draw.
 */
package com.valvarex.hunted.util

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat

/**
 * To add shadow to view...
 */
object ShadowGeneratorHelper {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createShadowDrawable(
        view: View, backGroundColor: Int,
        radius: Int, shadowColor: Int, dx: Int, gravity: Int
    ): Drawable {
        // radius and dx are dimension resource ids, and getDimension turns them into pixels.
        val cornerRadius = view.context.resources.getDimension(radius)
        val shadowSpread = view.context.resources.getDimension(dx).toInt()
        val shadowColorDef = ContextCompat.getColor(view.context, shadowColor)
        val fillColorDef = ContextCompat.getColor(view.context, backGroundColor)
        val cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        val fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.setShadowLayer(cornerRadius, 0.0f, 0.0f, 0)
        val padding = Rect()
        padding.left = shadowSpread
        padding.right = shadowSpread
        var offsetY: Int

        // Any gravity other than TOP or CENTER is handled as a bottom shadow. With a 10 px spread,
        // TOP gives offsetY -3 because integer division truncates, with top padding 20 and bottom
        // padding 10.
        when (gravity) {
            Gravity.TOP -> {
                padding.top = shadowSpread * 2
                padding.bottom = shadowSpread
                offsetY = shadowSpread * -1 / 3
            }

            Gravity.CENTER -> {
                offsetY = 0
                padding.top = shadowSpread
                padding.bottom = shadowSpread
            }

            else -> {
                padding.top = shadowSpread
                padding.bottom = shadowSpread * 2
                offsetY = shadowSpread / 3
            }
        }
        val fillDrawable = ShapeDrawable()
        fillDrawable.setPadding(padding)
        fillDrawable.paint.color = fillColorDef
        // The blur is a third of the corner radius, and the offset moves the shadow only
        // vertically.
        fillDrawable.paint.setShadowLayer(
            cornerRadius / 3,
            0.0f,
            offsetY.toFloat(),
            shadowColorDef
        )
        // The layer type is set on the whole view, not only this drawable. Before API 28 a hardware
        // layer draws no shadow under a shape, so a software layer is used there.
        view.setLayerType(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_HARDWARE, fillDrawable.paint)
        fillDrawable.shape = RoundRectShape(cornerRadii, null, null)
        val drawable = LayerDrawable(arrayOf<Drawable>(fillDrawable))
        val marginOffset = shadowSpread * 2
        // The shape is inset by the spread on the sides and by twice the spread above and below,
        // so a 10 px spread gives 10 px on the sides and 20 px on the top and bottom.
        drawable.setLayerInset(0, shadowSpread, marginOffset, shadowSpread, marginOffset)
        return drawable
    }
}
