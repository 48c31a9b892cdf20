package com.base.components.ui;

import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatCheckBox;

public class BaseCheckBox extends AppCompatCheckBox {

    private ViewDecorator decorator;

    protected BaseCheckBox() {
        super(null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The decoration is drawn first so the check box content paints over it.
        if (decorator != null) {
            decorator.draw(canvas);
        }

        isPressed();

        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Every press-state change re-measures and redraws the view.
        super.setPressed(pressed);
        requestLayout();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }
}
