/*
 * Binds a layout that is a single MaterialButton and exposes it only through getRoot, with no
 * public view fields. inflate creates the button and passes it to bind.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class FiltersSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private FiltersSpinnerLayoutBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from producing a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FiltersSpinnerLayoutBinding((MaterialButton) rootView);
  }
}
