/*
 * Text view that builds a ViewDecorator from XML and also reads a textMode attribute. It paints
 * the decorator's bottom line and border under the text on each draw. It swaps in the decorator's
 * ripple background only when a background or custom pressed colour was configured. Setters for
 * background, bottom line and outline colour update the decorator and then redraw.
 */
package com.base.components.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.components.R;

public class BaseTextView extends AppCompatTextView {
	
	private ViewDecorator decorator;

	private int textMode ;
	
	public BaseTextView (Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BaseTextView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initDecorator(context, attrs, defStyle);
		
	}
	
	private void initDecorator (Context context, AttributeSet attrs, int defStyle) {
		decorator = new ViewDecorator(this);
		decorator.init(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.textViewAttrs, defStyle, 0);

        // Holds -1 when the attribute is absent.
        textMode = array.getInt(R.styleable.textMode, -1);

		array.recycle();

		// Only with a background or a non-default pressed colour does the view turn on onDraw and
		// replace its XML background with the decorator's ripple. Otherwise the original
		// background stays.
		if (decorator.hasBackground()
                || decorator.hasCustomPressedColor()) {
            setWillNotDraw(false);
            setBackgroundDrawable(decorator.getBackgroundDrawable());
        }
	}

	@Override
	protected void onDraw(Canvas canvas) {
		decorator.draw(canvas);

		// While pressed, the background is rebuilt from the decorator on every draw, instead of
		// overlaying a pressed shape as the layouts do.
		if (isPressed() && decorator.hasBackground())
            setBackgroundDrawable(decorator.getBackgroundDrawable());

		super.onDraw(canvas);
	}

	public void setBgColor(int color) {
		decorator.setBgColor(color);
		setBackgroundDrawable(decorator.getBackgroundDrawable());
		invalidate();
	}
	
	/**
	 * The decorator ignores this unless a positive bottomLineWidth was set in XML.
	 */
	public void setBottomLineColor(int color) {
		decorator.setBottomLineColor(color);
		invalidate();
	}
	
	public void setOutlineColor(int color){
		decorator.setOutlineColor(color);
		invalidate();
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		requestLayout();
		invalidate();
	}

	static class RevertWrappedText implements Runnable {
	
		CharSequence previousText;
	
		CharSequence text;
	
		BaseTextView textView;
	
		@Override
		public void run () {
			try {
				// Restores previousText when the text holds a line break and wraps past two lines.
				// textView and previousText must be set before the runnable is posted.
				if(this.textView.getText().toString().contains("\n")&& this.textView.getLineCount()>2){
					this.textView.setText(this.previousText);
				}
			} catch (Exception e) {
				Log.d(BaseTextView.class.getName(), "Error Occurred updating view for -" + this.text.toString());
			}
		}
	}
}
