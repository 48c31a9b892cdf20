/*
 * Wraps a single AppCompatTextView as both root and titleText; bind checks the view for null,
 * casts it and builds the holder without any child lookup.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CommunityActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  private CommunityActionbarLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActionbarLayoutBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based binds, a null root is rejected up front with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView titleText = (AppCompatTextView) rootView;

    return new CommunityActionbarLayoutBinding((AppCompatTextView) rootView, titleText);
  }
}
