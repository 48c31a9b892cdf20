/*
 * Binds the sign_in_link_wait_activity_layout resource: a ConstraintLayout root with title,
 * subtitle and message texts, two MaterialButtons, and an included toolbar wrapped in
 * BackArrowToolbarBinding. The one-argument inflate delegates with no parent, and the
 * three-argument one inflates and can attach. Both end in bind, which checks every child and
 * builds the holder.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class SignInLinkWaitActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final BaseTextView messageText;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Nested binding for the ec include, not the raw toolbar view.
   */
  @NonNull
  public final BackArrowToolbarBinding toolbar;

  @NonNull
  public final BaseTextView subtitleText;

  private SignInLinkWaitActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull BaseTextView messageText, @NonNull BaseTextView titleText,
      @NonNull BackArrowToolbarBinding toolbar, @NonNull BaseTextView subtitleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInLinkWaitActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInLinkWaitActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sign_in_link_wait_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInLinkWaitActivityLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; a missing one breaks out to the error below.
    int id;
    // The order is n, E2, q3, r3, g8, ec. The toolbar include is checked and bound last, so its
    // nested bind runs only after the five direct children are found.
    missingId: {
      id = R.id.n;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.E2;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.q3;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.r3;
      BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.g8;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);

      return new SignInLinkWaitActivityLayoutBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, messageText, titleText, binding_toolbar, subtitleText);
    }
    // id is left at the failed lookup. For example, with n and E2 found but q3 absent, the message
    // ends with q3's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
