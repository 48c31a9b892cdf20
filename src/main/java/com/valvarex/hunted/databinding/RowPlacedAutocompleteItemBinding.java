/*
 * Holds a RelativeLayout root and nothing else; getRoot() returns it, and the only constructor is
 * private and takes that root.
 */
package com.valvarex.hunted.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowPlacedAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RowPlacedAutocompleteItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
