/*
 * Draws a filled circle with a stroked ring over it, centered in the view. The colors and border
 * width are read once from XML attributes at construction. The radius comes from half the view's
 * width minus the border. A view tagged "mainRedCircle" also subtracts a fixed offset and adds an
 * adjustable one set through setRadius.
 */
package com.valvarex.hunted.map_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.valvarex.hunted.R

class CircleOnMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Pixels subtracted from the radius, but only for the tagged circle.
     */
    private val offset: Int = 50

    private var borderWidth = 0
    private var borderColor: Int = 0
    /**
     * Default color for both attributes when they are missing from the XML. A value of 0 is fully
     * transparent.
     */
    private var borderWidthOrColorsInit: Int = 0

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircleOnMapView, defStyle, 0)

        // The dimension is truncated to whole pixels.
        borderWidth = typedArray.getDimension(R.styleable.CircleOnMapView_borderWidth, 0f).toInt()
        borderColor = typedArray.getColor(R.styleable.CircleOnMapView_borderColor, borderWidthOrColorsInit)
        innerColor = typedArray.getColor(R.styleable.CircleOnMapView_innerColor, borderWidthOrColorsInit)
        typedArray.recycle()
    }

    fun getBorderPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = borderWidth.toFloat()
        return paint
    }

    /**
     * This initializer must stay above the init block. Moved below it, it would run afterward and
     * reset the color read from the attributes back to 0.
     */
    private var innerColor = 0

    init {
        this.initAttributes(context, attrs = attrs, defStyle = defStyle)
    }

    fun getInnerPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = innerColor
        paint.style = Paint.Style.FILL
        return paint
    }

    fun getRadius(): Float {
        // Example with width 400, border 10 and offsetRadius 20: the tagged circle gets
        // 200-10-50+20=160, and any other gets 190. Odd widths lose half a pixel to integer
        // division.
        return if (this.tag == "mainRedCircle") {
            ((width / 2) - borderWidth - offset + offsetRadius).toFloat()
        } else {
            ((width / 2) - borderWidth).toFloat()
        }

    }

    /**
     * The fill is drawn first so the ring paints over its edge. Both Paint objects are created
     * fresh on every draw.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(
            xCoordinateOfCircle(),
            yCoordinateOfCircle(),
            this.getRadius(),
            getInnerPaint()
        )
        canvas.drawCircle(
            xCoordinateOfCircle(),
            yCoordinateOfCircle(),
            this.getRadius(),
            getBorderPaint()
        )
    }

    private var offsetRadius = 0

    private fun xCoordinateOfCircle(): Float {
        return width.toFloat() / 2
    }

    private fun yCoordinateOfCircle(): Float {
        return height.toFloat() / 2
    }

    /**
     * This does not trigger a redraw. The new value takes effect at the next onDraw.
     */
    fun setRadius(radiusOffset: Int) {
        offsetRadius = radiusOffset
    }

}
