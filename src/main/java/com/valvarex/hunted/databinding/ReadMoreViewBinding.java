/*
 * Binds a layout whose root is a ReadMoreView with no child views, exposing that root both through
 * getRoot and as readMoreView.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.ui.ReadMoreView;

public final class ReadMoreViewBinding implements ViewBinding {

  @NonNull
  private final ReadMoreView rootView;

  @NonNull
  public final ReadMoreView readMoreView;

  private ReadMoreViewBinding(@NonNull ReadMoreView rootView, @NonNull ReadMoreView readMoreView) {
    this.rootView = rootView;
    this.readMoreView = readMoreView;
  }

  @Override
  @NonNull
  public ReadMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, and casting null succeeds in Java, so
    // without this check a null root would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    ReadMoreView readMoreView = (ReadMoreView) rootView;

    return new ReadMoreViewBinding((ReadMoreView) rootView, readMoreView);
  }
}
