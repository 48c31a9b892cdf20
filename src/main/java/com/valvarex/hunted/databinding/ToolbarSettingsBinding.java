/*
 * Binds a Toolbar-rooted view tree that holds a MaterialButton and an AppCompatTextView. bind
 * looks up the button, casts the root, then looks up the text view. It builds the binding only
 * when both children exist and otherwise throws naming the absent one. The root is exposed both
 * through getRoot and as the public toolbar field.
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

public final class ToolbarSettingsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as the root, not a separate child toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView textView;

  private ToolbarSettingsBinding(@NonNull Toolbar rootView, @NonNull MaterialButton button,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Ga;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast follows the button lookup, so a missing button is reported before a non-Toolbar
      // root would raise ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      // R.id.Dc matches the text id used in ToolbarBackButtonLayoutBinding.
      id = R.id.Dc;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ToolbarSettingsBinding((Toolbar) rootView, button, toolbar, textView);
    }
    // For example, when the button exists but the text does not, id holds R.id.Dc here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
