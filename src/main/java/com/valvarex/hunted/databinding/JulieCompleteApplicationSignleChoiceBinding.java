/*
 * Implements ViewBinding without views, inflate or bind; getRoot throws
 * UnsupportedOperationException on every call.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class JulieCompleteApplicationSignleChoiceBinding implements ViewBinding {
  @Override
  public View getRoot() {
    throw new UnsupportedOperationException();
  }
}
