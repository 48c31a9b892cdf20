/*
 * Wraps the julie_toggle_view layout, whose root is a ToggleView holding a ToggleButton, a
 * BaseTextView and a divider View. inflate creates the tree and calls bind. bind finds R.id.rc,
 * R.id.sc and R.id.tc in that order, and toggleView is the root itself rather than a child. It
 * either returns the binding or throws naming the first id it could not find.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.views.ToggleView;

public final class JulieToggleViewBinding implements ViewBinding {
  @NonNull
  private final ToggleView rootView;

  /**
   * divider is held as a plain View, so bind accepts any view type under R.id.tc.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BaseTextView labelText;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * toggleView and getRoot return the same ToggleView instance.
   */
  @NonNull
  public final ToggleView toggleView;

  /**
   * The constructor takes the root twice, as rootView and as toggleView, along with the three
   * looked-up children in bind's order.
   */
  private JulieToggleViewBinding(@NonNull ToggleView rootView, @NonNull ToggleButton toggleButton,
      @NonNull BaseTextView labelText, @NonNull ToggleView toggleView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
    this.toggleButton = toggleButton;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public ToggleView getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.julie_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieToggleViewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // For example, if R.id.rc resolves but R.id.sc does not, id holds R.id.sc at the break, and
    // R.id.tc is skipped.
    missingId: {
      id = R.id.rc;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.sc;
      BaseTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to ToggleView here rather than found by id, so no id is stored for it. A
      // root of another type throws ClassCastException instead of reaching the missing-view path.
      ToggleView toggleView = (ToggleView) rootView;

      id = R.id.tc;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed; the root is cast again for the
      // rootView argument.
      return new JulieToggleViewBinding((ToggleView) rootView, toggleButton, labelText, toggleView,
          divider);
    }
    // The exception names the last id stored before the failed lookup, converted to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
