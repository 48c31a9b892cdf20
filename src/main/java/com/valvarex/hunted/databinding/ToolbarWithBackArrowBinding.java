/*
 * Binds a ToolBarWithBackArrow root containing a MaterialButton and an AppCompatTextView.
 * TncContentLayoutBinding uses it to bind its included toolbar. bind finds both children in order,
 * then casts the root, and throws naming the first missing child. The root is exposed through
 * getRoot and again as the backArrow field.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.ui.ToolBarWithBackArrow;

public final class ToolbarWithBackArrowBinding implements ViewBinding {
  @NonNull
  private final ToolBarWithBackArrow rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Same object as rootView, produced by the cast just before construction.
   */
  @NonNull
  public final ToolBarWithBackArrow backArrow;

  private ToolbarWithBackArrowBinding(@NonNull ToolBarWithBackArrow rootView,
      @NonNull MaterialButton button, @NonNull AppCompatTextView textView,
      @NonNull ToolBarWithBackArrow backArrow) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.backArrow = backArrow;
  }

  @Override
  @NonNull
  public ToolBarWithBackArrow getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithBackArrowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.l0 is shared with ToolbarCloseViewBinding's button, so both layouts give their button
      // the same id.
      id = R.id.l0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.jc;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so missing views are always reported
      // before a wrongly typed root.
      ToolBarWithBackArrow backArrow = (ToolBarWithBackArrow) rootView;

      return new ToolbarWithBackArrowBinding((ToolBarWithBackArrow) rootView, button, textView,
          backArrow);
    }
    // With the text view absent, id is R.id.jc, since it was set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
