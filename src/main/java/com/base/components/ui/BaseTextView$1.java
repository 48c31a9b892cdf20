package com.base.components.ui;

import android.util.Log;

class BaseTextView$1 implements Runnable {
	
	CharSequence previousText;
	
	CharSequence text;
	
	BaseTextView textView;
	
	@Override
	public void run () {
		try {
			// Reverts to previousText when the new text holds a newline and wraps past two lines.
			if(this.textView.getText().toString().contains("\n")&& this.textView.getLineCount()>2){
				this.textView.setText(this.previousText);
			}
		} catch (Exception e) {
			// Failures are only logged.
			Log.d(BaseTextView.class.getName(), "Error Occurred updating view for -" + this.text.toString());
		}
	}
}
