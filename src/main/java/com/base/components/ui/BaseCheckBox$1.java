package com.base.components.ui;

import android.util.Log;

class BaseCheckBox$1 implements Runnable {
	
	CharSequence previousText;
	
	CharSequence text;
	
	BaseCheckBox checkBox;
	
	@Override
	public void run () {
		try {
			// Reverts to previousText when the new text holds a newline and wraps past two lines.
			if(this.checkBox.getText().toString().contains("\n")&& this.checkBox.getLineCount()>2){
				this.checkBox.setText(this.previousText);
			}
		} catch (Exception e) {
			// Failures are only logged, under the BaseTextView tag.
			Log.d(BaseTextView.class.getName(), "Error Occurred updating view for -" + this.text.toString());
		}
	}
}
