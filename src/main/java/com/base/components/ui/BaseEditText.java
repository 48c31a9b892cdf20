/*
 * Edit text that builds a ViewDecorator from its XML attributes. On each onDraw it paints the
 * decorator's bottom line and border, plus a pressed-colour shape while pressed, beneath the text.
 * Unlike the layouts, it leaves its background untouched.
 */
package com.base.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BaseEditText extends AppCompatEditText {
	
	private ViewDecorator decorator;
	
	public BaseEditText (Context context,AttributeSet attrs) {
		super(context, attrs);
		
		initDecorator(context, attrs, 0);
	}
	
	public BaseEditText (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initDecorator(context, attrs, defStyle);
		
	}
	
	private  void initDecorator (Context context,AttributeSet attrs, int defStyle) {
		decorator = new ViewDecorator(this);
		decorator.init(context,attrs,defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		decorator.draw(canvas);

		// The pressed overlay is drawn only when a background colour attribute was set.
		if (isPressed() && decorator.hasBackground())
			decorator.getPressedDrawable().draw(canvas);

		super.onDraw(canvas);
	}
}
