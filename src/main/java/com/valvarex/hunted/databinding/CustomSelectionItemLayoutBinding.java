/*
 * Wraps the LinearLayoutCompat root of a selection item; without an inflate method the caller
 * inflates it and calls bind, whose cast throws ClassCastException for any other root type.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CustomSelectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private CustomSelectionItemLayoutBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectionItemLayoutBinding bind(@NonNull View rootView) {
    return new CustomSelectionItemLayoutBinding((LinearLayoutCompat) rootView);
  }
}
