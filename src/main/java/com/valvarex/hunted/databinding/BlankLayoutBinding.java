/*
 * Wraps a layout with no bound children, keeping only its ConstraintLayout root. inflate builds
 * the tree from R.layout.blank_layout unattached, optionally adds it to the parent, and passes it
 * to bind. bind rejects null and casts the root.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvarex.hunted.R;

public final class BlankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BlankLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always state a parent, which may be null, and whether to
   * attach. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static BlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what stops a null root. Casting null would
    // succeed and leave getRoot returning null despite its @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new BlankLayoutBinding((ConstraintLayout) rootView);
  }
}
