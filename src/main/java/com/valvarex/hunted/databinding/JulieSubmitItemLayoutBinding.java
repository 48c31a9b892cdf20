/*
 * Wraps the julie_submit_item_layout layout: a LinearLayoutCompat root holding an
 * AppCompatTextView found by R.id.l6 and a MaterialButton found by R.id.Ab. inflate creates the
 * tree and calls bind. bind returns the binding if both children are found and otherwise throws
 * naming the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieSubmitItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The argument order matches the lookup order in bind: text view first, then button.
   */
  private JulieSubmitItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textView, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieSubmitItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root, not the parent, so bind receives the correct
    // view.
    View root = inflater.inflate(R.layout.julie_submit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieSubmitItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // If R.id.l6 is absent, id is R.id.l6 at the break and R.id.Ab is never searched; if only
    // R.id.Ab is absent, the message names R.id.Ab.
    missingId: {
      id = R.id.l6;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Ab;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new JulieSubmitItemLayoutBinding((LinearLayoutCompat) rootView, textView,
          submitButton);
    }
    // The resource name of the saved id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
