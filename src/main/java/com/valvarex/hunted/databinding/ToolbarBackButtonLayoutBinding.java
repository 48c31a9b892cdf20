/*
 * Binds a toolbar view tree whose root is a ToolBarBackButtonLayout. Inside it sit a Toolbar, a
 * MaterialButton and an AppCompatTextView. Only bind exists, so callers pass a root that is
 * already built. bind checks the children in order and returns a binding, or throws naming the
 * first missing view. The root is also exposed as the public layout field.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.ui.ToolBarBackButtonLayout;

public final class ToolbarBackButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ToolBarBackButtonLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The same object as rootView, both coming from one cast of the bound view.
   */
  @NonNull
  public final ToolBarBackButtonLayout layout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView textView;

  private ToolbarBackButtonLayoutBinding(@NonNull ToolBarBackButtonLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ToolBarBackButtonLayout layout,
      @NonNull MaterialButton button, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layout = layout;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ToolBarBackButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vc;
      // The Toolbar is a required child found below the root, not the root itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Placed after the toolbar check, so a missing toolbar is reported before a root of the
      // wrong type would fail with ClassCastException.
      ToolBarBackButtonLayout layout = (ToolBarBackButtonLayout) rootView;

      id = R.id.wc;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // R.id.Dc is also the text id that ToolbarSettingsBinding looks up, so both layouts name
      // their title view with the same id.
      id = R.id.Dc;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ToolbarBackButtonLayoutBinding((ToolBarBackButtonLayout) rootView, toolbar, layout,
          button, textView);
    }
    // If the button is missing, id still holds R.id.wc here, since the text view lookup was never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
