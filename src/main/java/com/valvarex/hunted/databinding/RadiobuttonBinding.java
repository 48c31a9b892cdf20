package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes no view fields and no bind or inflate methods.
 */
public final class RadiobuttonBinding implements ViewBinding {

  // No root view is kept for this layout.
  @Override
  public View getRoot() {
    return null;
  }
}
