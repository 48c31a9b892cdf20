/*
 * Relative layout that takes the decorator's ripple as its background at construction and paints
 * the decorator's bottom line, border and, while pressed, a pressed-colour shape under its
 * children. setBgColor rebuilds the background from a new fill colour.
 */
package com.base.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {
	
	private ViewDecorator decorator;
	
	
	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.decorator = decorator;
	}
	
	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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

		// getPressedDrawable builds a new shape on every call, so each pressed frame allocates
		// one.
		if (isPressed() && decorator.hasBackground())
            decorator.getPressedDrawable().draw(canvas);

		super.onDraw(canvas);
	}

	/**
	 * Rebuilds the ripple from the new colour. A value of 0 makes the ripple wrap the current
	 * background instead of a coloured shape.
	 */
	public void setBgColor(int  color) {
		decorator.setBgColor(color);
		setBackgroundDrawable(decorator.getBackgroundDrawable());
		invalidate();
	}
}
