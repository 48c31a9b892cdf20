/*
 * Holds only a layout root with no bound children, returns it from getRoot, and declares no static
 * factory beside its private constructor.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ApplicationCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ApplicationCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
