/*
 * Holds only a RelativeLayout root for this dialog layout; the constructor is private and no
 * factory method here builds an instance.
 */
package com.valvarex.hunted.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WhiteLinkDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WhiteLinkDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
