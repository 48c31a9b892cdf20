/*
 * Binds a RelativeLayout-rooted toolbar holding a MaterialButton and a BaseTextView. bind looks up
 * the button, casts the root, then looks up the text view. It returns a binding once both children
 * are found and throws with the missing view's resource name otherwise. The root is reachable both
 * through getRoot and the public layout field.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class ToolbarCloseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final BaseTextView textView;

  private ToolbarCloseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton button, @NonNull RelativeLayout layout,
      @NonNull BaseTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCloseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.l0 is also the button id used by ToolbarWithBackArrowBinding.
      id = R.id.l0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      // R.id.J4 is also the text id that WebviewContentLayoutBinding requires.
      id = R.id.J4;
      BaseTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ToolbarCloseViewBinding((RelativeLayout) rootView, button, layout, textView);
    }
    // Only reached through a break, so id is the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
