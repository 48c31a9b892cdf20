/*
 * Binds a SmartApplicationDescView root to its two AppCompatTextView children and its
 * ToggleButton, stopping at the first child it cannot find. SmartApplicationContentLayoutBinding
 * calls bind on its embedded description view, so a failure here surfaces while that parent layout
 * is being bound. The three IDs it looks up are the same ones SmartApplyBinding uses, but the root
 * types differ.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;
import com.valvarex.hunted.home.applications.smart_apply.SmartApplicationDescView;

public final class SmartApplicationDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final SmartApplicationDescView rootView;

  /**
   * Same object as rootView; both are set from one cast in bind.
   */
  @NonNull
  public final SmartApplicationDescView descView;

  @NonNull
  public final AppCompatTextView textPrimary;

  @NonNull
  public final AppCompatTextView textSecondary;

  @NonNull
  public final ToggleButton toggleButton;

  private SmartApplicationDescriptionViewBinding(@NonNull SmartApplicationDescView rootView,
      @NonNull SmartApplicationDescView descView, @NonNull AppCompatTextView textPrimary,
      @NonNull AppCompatTextView textSecondary, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.descView = descView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public SmartApplicationDescView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartApplicationDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still holding that
    // child's ID.
    missingId: {
      // Casting first means a root that is not a SmartApplicationDescView throws
      // ClassCastException before any child is searched.
      SmartApplicationDescView descView = (SmartApplicationDescView) rootView;

      id = R.id.eb;
      AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.hb;
      AppCompatTextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.ib;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new SmartApplicationDescriptionViewBinding((SmartApplicationDescView) rootView,
          descView, textPrimary, textSecondary, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
