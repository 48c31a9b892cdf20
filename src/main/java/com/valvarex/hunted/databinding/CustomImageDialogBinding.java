/*
 * Binding that holds only the LinearLayout root of a dialog view; bind casts the view it is given
 * and looks up no children, so it has nothing to report missing.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomImageDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageDialogBinding bind(@NonNull View rootView) {
    return new CustomImageDialogBinding((LinearLayout) rootView);
  }
}
