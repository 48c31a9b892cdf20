/*
 * Inflates or binds a dialog whose root is a HelpUsImproveLayout, exposing a close icon, a title,
 * a description and two MaterialButtons for yes and no answers. inflate builds the tree from its
 * layout resource and hands the root to bind. bind resolves the five children in a fixed order,
 * throws a NullPointerException naming the first missing id, and casts the root only after all are
 * found.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.account.book_calender_slot.HelpUsImproveLayout;

public final class HelpUsImproveDialogBinding implements ViewBinding {
  /**
   * The root kept under its concrete type, so getRoot returns a HelpUsImproveLayout and callers
   * need no cast.
   */
  @NonNull
  private final HelpUsImproveLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final MaterialButton yesButton;

  @NonNull
  public final MaterialButton noButton;

  @NonNull
  public final BaseTextView descriptionText;

  private HelpUsImproveDialogBinding(@NonNull HelpUsImproveLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull BaseTextView titleText,
      @NonNull MaterialButton yesButton, @NonNull MaterialButton noButton,
      @NonNull BaseTextView descriptionText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public HelpUsImproveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpUsImproveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false, so the inflater uses parent only for layout params. The optional
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.help_us_improve_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUsImproveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a failed one breaks out with id on the offending view. For
    // example, if the no button is missing, id holds the fourth id looked up and the thrown
    // message names that resource.
    missingId: {
      id = R.id.Y1;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.D2;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R4;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.H8;
      MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.cc;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new HelpUsImproveDialogBinding((HelpUsImproveLayout) rootView, closeIcon, titleText,
          yesButton, noButton, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
