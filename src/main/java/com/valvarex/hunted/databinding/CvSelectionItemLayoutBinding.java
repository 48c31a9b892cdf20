/*
 * Holds just the RelativeLayout root of a selection item; bind casts the given view with no ID
 * lookups, so only a root of another type can make it fail.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CvSelectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CvSelectionItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvSelectionItemLayoutBinding bind(@NonNull View rootView) {
    return new CvSelectionItemLayoutBinding((RelativeLayout) rootView);
  }
}
