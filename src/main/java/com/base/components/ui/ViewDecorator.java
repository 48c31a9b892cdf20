/*
 * Reads a shared set of decoration attributes from a view's XML and turns them into drawing: a
 * bottom line, a rounded border, and background drawables built from rounded shapes and a ripple.
 * A host view creates it with itself and calls init once from its constructor. The host then calls
 * draw from onDraw and uses the drawable getters when it sets or overlays its background. The
 * colour value 0 doubles as the unset marker, so a colour attribute set to 0 behaves as if absent.
 * Sizes come from the view's width and height at the moment of each call.
 */
package com.base.components.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.components.R;

import java.util.Arrays;

public class ViewDecorator {
	
	private View view;
	
	private Paint paint;
	
	private int bgColor;
	
	/**
	 * unsetValue is the 0 marker for 'no colour'. defaultPressedColor holds the resource colour
	 * that pressedColor falls back to.
	 */
	private int unsetValue = 0, defaultPressedColor;
	
	private int borderColor;
	
	private int borderWidth;
	
	private int pressedColor;

	private int cornerRadius;

	private int bottomLineColor;

	private int bottomLineWidth;

	private int bottomLineOffset;

	private int backgroundColor;
	
	private boolean applyToText;
	
	public ViewDecorator(View v) {
		view = v;
	}

	public void init(Context context,AttributeSet attrs, int defstyle){

		// Must run before any other method, because paint and all attribute values are set here.
		// Dimensions are converted to pixels and truncated to int.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DecoratorAttrs, defstyle, 0);

		this.cornerRadius = (int) array.getDimension(R.styleable.cornerRadius, 0f);

		this.strokeTop = (int) array.getDimension(R.styleable.strokeTop, 0f);

		this.backgroundColor = array.getColor(R.styleable.backgroundColor, unsetValue);

		this.bgColor = array.getColor(R.styleable.bgColor, unsetValue);

		defaultPressedColor = ContextCompat.getColor(context,R.color.defaultPressedColor);

		this.pressedColor = array.getColor(R.styleable.pressedColor, defaultPressedColor);

		this.borderWidth = (int) array.getDimension(R.styleable.borderWidth, 0f);

		this.borderColor = array.getColor(R.styleable.borderColor, unsetValue);

		// Defaults of -1 mean no bottom line is drawn unless a positive width is given. An unset
		// offset of -1 shifts the line down one pixel in drawBottomLine.
		this.bottomLineWidth = (int) array.getDimension(R.styleable.bottomLineWidth, -1);

		this.bottomLineColor = array.getColor(R.styleable.bottomLineColor, unsetValue);

		this.bottomLineOffset = (int) array.getDimension(R.styleable.bottomLineOffset,-1);

		this.applyToText = array.getBoolean(R.styleable.applyToText,false);

		array.recycle();


		paint = new Paint();
		paint.setAntiAlias(true);
	}

	private int strokeTop;
	
	/**
	 * For an unset colour it returns the view's existing background rather than a new shape, and
	 * that background may be null.
	 */
	public Drawable createBackground(int color) {
		if (color != unsetValue) {
			ShapeDrawable drawable = new ShapeDrawable(createShape());

			drawable.getPaint().setColor(color);

			return drawable;
		} else
			return view.getBackground();
	}
	
	public Shape createShape() {
		float[] radii = new float[8];
		Arrays.fill(radii, cornerRadius);

		Shape shape = new RoundRectShape(radii, null,
				null);
		// Sized to the view's current width and height, which are 0 before the first layout.
		shape.resize(viewWidth(),
				viewHeight());

		return shape;
	}
	
	public void draw(Canvas canvas) {
		drawBottomLine(canvas);
		drawBorder(canvas);
	}
	
	public void drawBorder(Canvas canvas)
	{
		if (borderColor != unsetValue)
		{
			// Insetting by half the stroke keeps the whole stroke inside the view: borderWidth 4
			// on a 100x50 view gives the rect 2,2 to 98,48. Integer division means an odd width of
			// 3 insets by 1.
			RectF rect = new RectF(borderWidth / 2, borderWidth / 2,
					viewWidth() - borderWidth / 2, viewHeight() - borderWidth / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(borderColor);
			paint.setStrokeWidth(borderWidth);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
	}

	public void setBottomLineColor(int bottomLineColor) {
		// Colour changes are ignored when no bottom line width was configured.
		if (bottomLineWidth > 0) {
			this.bottomLineColor = bottomLineColor;
		}
	}

	public void drawBottomLine(Canvas canvas) {
		if (bottomLineWidth > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(bottomLineColor);
			paint.setStrokeWidth(bottomLineWidth);
			canvas.save();
			// A positive offset moves the line up. The save and restore pair limits the
			// translation to this line.
			canvas.translate(0, -bottomLineOffset);

			if (view instanceof TextView && applyToText) {
				TextPaint textPaint = ((TextView) view).getPaint();
				float lineY;
				Paint.FontMetrics mFontMetrics = textPaint.getFontMetrics();
				// text bounds
				float height = viewHeight(); // View height
				float textHeight = mFontMetrics.bottom - mFontMetrics.top;
				// Places the line just below text centred vertically: a height of 100 and a text
				// height of 40 give lineY = 40 + 30 = 70.
				lineY = textHeight + ((height - textHeight) / 2);
				canvas.drawLine(0, lineY, viewWidth(), lineY, paint);
			} else {
				canvas.drawLine(0, viewHeight(), viewWidth(), viewHeight(), paint);
			}
			canvas.restore();
		}
	}

	public Drawable getBackgroundDrawable()
	{
		return createRippleDrawable();
	}

	public Drawable getPressedDrawable()
	{
		return createBackground(pressedColor);
	}

	public boolean hasBackground()
	{
		return bgColor != unsetValue || backgroundColor != unsetValue;
	}

	/**
	 * False when the attribute is absent or equals the default colour resource.
	 */
	public boolean hasCustomPressedColor() { return  pressedColor != defaultPressedColor; }

	private int viewHeight() {
		return view.getHeight();
	}

	private int viewWidth() {
		return view.getWidth();
	}

    /**
     * Each call builds a new ripple in pressedColor over the bgColor shape, or over the current
     * view background when bgColor is 0. With a null mask, the ripple is bounded by that content.
     */
    private Drawable createRippleDrawable()
    {
        ColorStateList csl = ColorStateList.valueOf(pressedColor);
        Drawable bgDrawable = createBackground(bgColor);
        return new RippleDrawable(csl, bgDrawable, null);
    }

	/**
	 * Takes effect only the next time the host asks for a background drawable.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setOutlineColor(int color){
		this.borderColor = color;
	}
}
