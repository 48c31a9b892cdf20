/*
 * Holds only a FrameLayout root for this dialog layout; with a private constructor and no factory
 * method, nothing in this class creates an instance.
 */
package com.valvarex.hunted.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WhiteConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WhiteConfirmationDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
