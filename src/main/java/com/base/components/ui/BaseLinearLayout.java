/*
 * Linear layout that takes the decorator's ripple as its background at construction. It paints the
 * decorator's bottom line, border and pressed shape under its content. setBgColor lets code change
 * the fill colour later.
 */
package com.base.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseLinearLayout extends LinearLayout {
	
	private ViewDecorator decorator;

	
	public BaseLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initDecorator(context, attrs, defStyle);
		
	}
	
	private  void initDecorator(Context context, AttributeSet attrs, int defStyle) {
		decorator = new ViewDecorator(this);
		decorator.init(context, attrs, defStyle);

        setBackgroundDrawable(decorator.getBackgroundDrawable());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		decorator.draw(canvas);

		if (isPressed() && decorator.hasBackground()) {
            decorator.getPressedDrawable().draw(canvas);
		}

		super.onDraw(canvas);
	}

	/**
	 * The decorator is updated first because getBackgroundDrawable builds a new ripple from the
	 * current bgColor. Passing 0 counts as unset, so the ripple then wraps the view's current
	 * background.
	 */
	public void setBgColor (int color){
		decorator.setBgColor(color);
		setBackgroundDrawable(decorator.getBackgroundDrawable());
		invalidate();
	}
}
