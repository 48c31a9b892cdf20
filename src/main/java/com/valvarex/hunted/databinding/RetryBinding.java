/*
 * Binds a layout whose root is itself the retry MaterialButton. getRoot() and retryButton are
 * therefore the same object, and no child lookup is done.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RetryBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton retryButton;

  private RetryBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException with the message "rootView"
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton retryButton = (MaterialButton) rootView;

    return new RetryBinding((MaterialButton) rootView, retryButton);
  }
}
