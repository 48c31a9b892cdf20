/*
 * Binds a RelativeLayout-rooted action bar with an AppCompatTextView and a MaterialButton. Only
 * bind is offered, so callers provide the built view. bind finds the text view and then the button
 * by id. It returns a binding or throws with the resource name of the first missing one.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class UserProfileActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final MaterialButton button;

  private UserProfileActionbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileActionbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text view is checked first, so when both are missing the message names R.id.c's
      // resource.
      id = R.id.c;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Fa;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a RelativeLayout.
      return new UserProfileActionbarLayoutBinding((RelativeLayout) rootView, textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the button is missing, id was last set to R.id.Fa and that name is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
