/*
 * Binds a three-widget section rooted at a PostApplicationTurnOnSmartApplyLayout: two
 * AppCompatTextViews and a MaterialButton. Only bind is offered, with no inflate, so it works on a
 * view already in a tree, as PostApplySmartApplyFragmentLayoutBinding does with the view it finds
 * under R.id.Oc.
 */
package com.valvarex.hunted.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.home.post_apply.turn_on_smart_apply.PostApplicationTurnOnSmartApplyLayout;

public final class PostApplySmartApplyOnLayoutBinding implements ViewBinding {

  @NonNull
  private final PostApplicationTurnOnSmartApplyLayout rootView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final MaterialButton actionButton;

  private PostApplySmartApplyOnLayoutBinding(
      @NonNull PostApplicationTurnOnSmartApplyLayout rootView,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public PostApplicationTurnOnSmartApplyLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the section's own root. Lookups run Z7, nc, Nc and stop at the first one that
   * is absent.
   */
  @NonNull
  public static PostApplySmartApplyOnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Z7;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.nc;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.Nc;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast needs the root to be a PostApplicationTurnOnSmartApplyLayout, and this check
      // comes only after all three children are found.
      return new PostApplySmartApplyOnLayoutBinding((PostApplicationTurnOnSmartApplyLayout) rootView,
          primaryText, secondaryText, actionButton);
    }
    // id holds whichever of Z7, nc or Nc broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
