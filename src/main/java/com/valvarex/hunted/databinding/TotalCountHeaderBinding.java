/*
 * Binds the total_count_header layout: a ConstraintLayout root holding one required BaseTextView.
 * inflate builds the tree and passes it to bind. bind casts the root, then looks up the text view.
 * It returns a binding or throws naming the missing view, and exposes the root twice, through
 * getRoot and as the container field.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;

public final class TotalCountHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BaseTextView textView;

  private TotalCountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout parameters without attaching;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.total_count_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalCountHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookup means a root of the wrong type throws ClassCastException before
      // the text view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.a6;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TotalCountHeaderBinding((ConstraintLayout) rootView, container, textView);
    }
    // Only one lookup can fail here, so the message always names R.id.a6's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
