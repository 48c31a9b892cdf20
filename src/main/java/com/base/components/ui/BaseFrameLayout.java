/*
 * Frame layout whose background is replaced by the decorator's ripple drawable at construction. It
 * paints the decorator's bottom line and border, then a pressed-colour shape while pressed, before
 * its own content.
 */
package com.base.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {
	
	private ViewDecorator decorator;
	
	
	public BaseFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initDecorator(context, attrs, defStyle);
		
	}
	
	private  void initDecorator(Context context, AttributeSet attrs, int defStyle) {
		decorator = new ViewDecorator(this);
		decorator.init(context, attrs, defStyle);

        // This replaces any XML background. The ripple wraps a shape of bgColor, or the existing
        // background when bgColor is unset.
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
}
