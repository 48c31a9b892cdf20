/*
 * Shape drawable that paints its shape twice, first with its own stroke paint and then with its
 * own fill paint. It ignores the paint ShapeDrawable passes in, so colours set through getPaint()
 * do not reach the output.
 */
package com.base.components.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class BaseShapeDrawable extends ShapeDrawable {
	
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // the paints I use
	
	{
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.fillPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDraw (Shape shape, Canvas canvas, Paint paint) {
		// The fill is drawn after the stroke, so it covers the inner half of the stroke line.
		shape.draw(canvas, this.borderPaint); // draw the stroke
		shape.draw(canvas, this.fillPaint); // draw the fill
	}
}
