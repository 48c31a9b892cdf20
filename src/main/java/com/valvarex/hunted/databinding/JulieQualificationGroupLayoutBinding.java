/*
 * Wraps the julie_qualification_group_layout layout, whose BaseLinearLayout root must contain a
 * MaterialButton, an AppCompatTextView and an AppCompatEditText. inflate creates the tree and
 * calls bind. bind looks the three children up as R.id.N7, R.id.Y8 and R.id.d9 in that order. It
 * returns the binding only if every lookup succeeds, and otherwise throws naming the first id that
 * failed.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseLinearLayout;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieQualificationGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Argument order is button, textView, editText, matching the lookups in bind rather than the
   * field declarations. Callers must pass them positionally in that order.
   */
  private JulieQualificationGroupLayoutBinding(@NonNull BaseLinearLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatTextView textView,
      @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieQualificationGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.julie_qualification_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieQualificationGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // The lookups run in a fixed order. For example, with R.id.N7 present and R.id.Y8 absent, id
    // is R.id.Y8 at the break, and R.id.d9 is never searched.
    missingId: {
      id = R.id.N7;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Y8;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.d9;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a BaseLinearLayout; another root type throws ClassCastException here
      // rather than the missing-view exception.
      return new JulieQualificationGroupLayoutBinding((BaseLinearLayout) rootView, button, textView,
          editText);
    }
    // getResourceName converts the saved id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
