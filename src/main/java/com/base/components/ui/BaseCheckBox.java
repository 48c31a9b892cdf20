/*
 * Check box that can paint a ViewDecorator's bottom line and border beneath its own content and
 * redraws whenever its pressed state changes. Decorator drawing happens only while the decorator
 * field is non-null.
 */
package com.base.components.ui;

import android.graphics.Canvas;
import android.util.Log;

import androidx.appcompat.widget.AppCompatCheckBox;

public class BaseCheckBox extends AppCompatCheckBox {

    private ViewDecorator decorator;

    protected BaseCheckBox() {
        super(null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The decorator paints before super so the check box content lands on top of it.
        if (decorator != null) {
            decorator.draw(canvas);
        }

        isPressed();

        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Requesting layout as well as invalidating makes each pressed-state change re-measure and
        // repaint the view.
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

    static class RevertWrappedText implements Runnable {

        CharSequence previousText;

        CharSequence text;

        BaseCheckBox checkBox;

        @Override
        public void run () {
            try {
                // Restores previousText when the current text contains a line break and wraps past
                // two lines. The caller must fill checkBox and previousText before posting this
                // runnable; text is used only in the log message.
                if(this.checkBox.getText().toString().contains("\n")&& this.checkBox.getLineCount()>2){
                    this.checkBox.setText(this.previousText);
                }
            } catch (Exception e) {
                Log.d(BaseTextView.class.getName(), "Error Occurred updating view for -" + this.text.toString());
            }
        }
    }
}
