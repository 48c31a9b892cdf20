/*
 * Binds a RelativeLayout root to two AppCompatTextViews and a ToggleButton, looking them up by the
 * same three IDs as SmartApplicationDescriptionViewBinding. inflate builds the tree from the
 * layout resource and calls bind. bind returns a binding only when all three children are present
 * and otherwise throws a NullPointerException naming the missing ID.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

public final class SmartApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ToggleButton toggleButton;

  private SmartApplyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches; addView does so only on request, so passing true requires a
   * non-null parent.
   */
  @NonNull
  public static SmartApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartApplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, subtitle, toggle; the first null breaks out with id holding
    // that child's ID.
    missingId: {
      id = R.id.eb;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hb;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ib;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the children
      // have been found.
      return new SmartApplyBinding((RelativeLayout) rootView, titleText, subtitleText, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
