/*
 * Wraps an existing root View as a ViewBinding with no child references. getRoot returns that
 * stored view, and the class has no inflate or bind method.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFilePickerNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityFilePickerNewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
