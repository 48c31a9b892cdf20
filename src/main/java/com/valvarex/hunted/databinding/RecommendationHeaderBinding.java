/*
 * Binds a layout that is a single BaseTextView with no children, exposing it both through getRoot
 * and as headerText.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.components.ui.BaseTextView;

public final class RecommendationHeaderBinding implements ViewBinding {

  @NonNull
  private final BaseTextView rootView;

  @NonNull
  public final BaseTextView headerText;

  private RecommendationHeaderBinding(@NonNull BaseTextView rootView,
      @NonNull BaseTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public BaseTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationHeaderBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against null, since casting null would pass and no
    // lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerText is the root itself, so both constructor arguments are one instance, and a root of
    // another class throws ClassCastException.
    BaseTextView headerText = (BaseTextView) rootView;

    return new RecommendationHeaderBinding((BaseTextView) rootView, headerText);
  }
}
