/*
 * Binds a form rooted at a ConstraintLayout, made of a MaterialButton, an AppCompatEditText and a
 * BaseTextView. bind looks the three up by id in order and throws a NullPointerException naming
 * the first id not found. Only after all three are found is the root cast and the instance built.
 * There is no inflate method, so callers pass in a root that is already inflated.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class ImpersonateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final BaseTextView textView;

  private ImpersonateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatEditText editText,
      @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpersonateLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the message after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.m5;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.n5;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.cc;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children were found.
      return new ImpersonateLayoutBinding((ConstraintLayout) rootView, button, editText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
