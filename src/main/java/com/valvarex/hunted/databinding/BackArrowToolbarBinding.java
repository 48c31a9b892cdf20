/*
 * Binds a toolbar layout whose root is a TitleWithBackButtonLayout, holding a button and a title
 * text. Only bind is offered, so the view must come already inflated, often as a subtree passed in
 * by an enclosing binding. bind finds the button, casts the root, finds the text view, then builds
 * the instance. A missing child raises a NullPointerException naming its id.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.TitleWithBackButtonLayout;

public final class BackArrowToolbarBinding implements ViewBinding {
  @NonNull
  private final TitleWithBackButtonLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * The same object as rootView, kept as a public field.
   */
  @NonNull
  public final TitleWithBackButtonLayout titleLayout;

  @NonNull
  public final BaseTextView textView;

  private BackArrowToolbarBinding(@NonNull TitleWithBackButtonLayout rootView,
      @NonNull MaterialButton button, @NonNull TitleWithBackButtonLayout titleLayout,
      @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.titleLayout = titleLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TitleWithBackButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackArrowToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.j0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Cast between the two lookups. A missing button is reported by id before a wrong root type
      // is detected. With the button present, a wrong root type throws ClassCastException before
      // the text view is checked.
      TitleWithBackButtonLayout titleLayout = (TitleWithBackButtonLayout) rootView;

      id = R.id.jc;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only with both children found, so no field holds null.
      return new BackArrowToolbarBinding((TitleWithBackButtonLayout) rootView, button, titleLayout, textView);
    }
    // The id of the failed lookup is resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
