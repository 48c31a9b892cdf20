/*
 * Exposes no views; getRoot always throws UnsupportedOperationException, so callers cannot obtain
 * a root from it.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditProfileContentLayoutBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException();
  }
}
