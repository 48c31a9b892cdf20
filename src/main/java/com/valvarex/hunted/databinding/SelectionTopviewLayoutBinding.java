/*
 * Binds an existing RelativeLayout root with seven required parts: an included back-arrow toolbar
 * k0 wrapped in BackArrowToolbarBinding, a TitleJobAppCompatAutoCompleteTextView input, a filter
 * container, title, subtitle and action texts, and a divider. bind checks them one by one and
 * returns a holder whose fields are set once in the private constructor. There is no inflate, so
 * callers pass a view they inflated themselves.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.job_title.TitleJobAppCompatAutoCompleteTextView;

public final class SelectionTopviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView actionText;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final View divider;

  /**
   * Wrapper made by BackArrowToolbarBinding.bind over the k0 child, not the child view itself.
   */
  @NonNull
  public final BackArrowToolbarBinding toolbar;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final TitleJobAppCompatAutoCompleteTextView titleInput;

  @NonNull
  public final BaseTextView titleText;

  private SelectionTopviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView actionText, @NonNull LinearLayoutCompat filterLayout,
      @NonNull View divider, @NonNull BackArrowToolbarBinding toolbar,
      @NonNull BaseTextView subtitleText,
      @NonNull TitleJobAppCompatAutoCompleteTextView titleInput,
      @NonNull BaseTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.filterLayout = filterLayout;
    this.divider = divider;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleInput = titleInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionTopviewLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // Lookups go k0, C3, D3, k6, V6, Da, Db, and id is assigned before each one. If k6 is missing,
    // for example, the block exits before V6 and the error names k6.
    missingId: {
      id = R.id.k0;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);

      id = R.id.C3;
      TitleJobAppCompatAutoCompleteTextView titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.D3;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.k6;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.V6;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Da;
      // Typed as a plain View, so the Da child may be any widget.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Db;
      BaseTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Constructor arguments follow the parameter order, not the lookup order, so each value must
      // go to its matching parameter position.
      return new SelectionTopviewLayoutBinding((RelativeLayout) rootView, actionText, filterLayout,
          divider, binding_toolbar, subtitleText, titleInput, titleText);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
