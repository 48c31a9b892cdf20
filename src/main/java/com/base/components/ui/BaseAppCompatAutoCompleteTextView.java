/*
 * Autocomplete text field that sends the back key and editor actions to a KeyHandlerInterface
 * listener instead of the default handling. The back key is intercepted only while
 * setCancelViewShown(true) is in effect and a listener is set. Editor actions go to the listener
 * whenever one exists. dismissDropDownView shrinks the suggestion list to zero size before closing
 * it.
 */
package com.base.components.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.base.components.interfaces.KeyHandlerInterface;

public class BaseAppCompatAutoCompleteTextView extends AppCompatAutoCompleteTextView {
	
	private boolean cancelViewShown = false;
	private KeyHandlerInterface listener;
	
	
	public BaseAppCompatAutoCompleteTextView (Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	public BaseAppCompatAutoCompleteTextView (Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	private void init () {
		
	}
	
	public void dismissDropDownView () {
		// The zero height and width stay on the view after this call, so set them again before
		// showing the list.
		this.setDropDownHeight(0);
		this.setDropDownWidth(0);
		dismissDropDown();
	}
	
	@Override
	public boolean dispatchKeyEventPreIme (KeyEvent event) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both the down and up events are consumed, so the framework never sees this back press.
		// The listener fires only on the up event, which gives one call per press.
		if ((imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (this.isCancelViewShown())) {
			if (listener != null) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					listener.onBackKeyPressed();
				}
				return true;
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}
	
	@Override
	public void onEditorAction (int actionCode) {
		// super is never called, so no action code gets the default handling. Codes not listed
		// here do nothing.
		switch (actionCode) {
			case EditorInfo.IME_ACTION_NEXT:
			case EditorInfo.IME_ACTION_SEND:
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_NONE:
				if (listener != null) {
					listener.onImeAction();
				}
				break;
		}
	}
	
	public boolean isCancelViewShown () {
		return cancelViewShown;
	}
	
	public KeyHandlerInterface getListener () {
		return listener;
	}
	
	public void setCancelViewShown (boolean cancelViewShown) {
		this.cancelViewShown = cancelViewShown;
	}
	
	public void setListener (KeyHandlerInterface listener) {
		this.listener = listener;
	}
}
