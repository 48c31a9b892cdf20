/*
 * Text view subclass that adds no behaviour of its own: the two-argument constructor passes a
 * defStyle of 0, and drawing defers entirely to BaseTextView, so decorator attributes apply
 * unchanged.
 */
package com.base.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class BaseButtonView extends BaseTextView {
	
	public BaseButtonView (Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BaseButtonView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
