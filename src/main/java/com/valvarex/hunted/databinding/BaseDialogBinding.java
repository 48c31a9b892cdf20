/*
 * Holds a single root view with no bound children and exposes it through getRoot; the class
 * declares no static factory beside its private constructor.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
