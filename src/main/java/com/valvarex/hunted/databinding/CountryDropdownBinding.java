/*
 * Holds only the LinearLayoutCompat root of an inflated view; no inflate method exists here, so
 * the view must be inflated elsewhere and handed to bind, which casts it.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CountryDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private CountryDropdownBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDropdownBinding bind(@NonNull View rootView) {
    return new CountryDropdownBinding((LinearLayoutCompat) rootView);
  }
}
