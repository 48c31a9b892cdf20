/*
 * Implements ViewBinding with a getRoot that throws UnsupportedOperationException on every call,
 * and holds no view references.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JulieRadiobuttonSinglechoiceComponentBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException();
  }
}
