/*
 * Binds a ChangeEmailContentLayout root to its title, close icon, container, description, email
 * input, submit button and footer text. A caller passes an already inflated root to bind. bind
 * looks up each child by id, reuses the root as contentLayout and returns a holder of final
 * fields. A missing child ends the process with a NullPointerException naming its resource id.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.onboarding.change_email.ChangeEmailContentLayout;

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ChangeEmailContentLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final AppCompatEditText emailInput;

  /**
   * Refers to the same object that rootView and getRoot return.
   */
  @NonNull
  public final ChangeEmailContentLayout contentLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final BaseTextView footerText;

  private ChangeEmailBinding(@NonNull ChangeEmailContentLayout rootView,
      @NonNull BaseTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull RelativeLayout container, @NonNull BaseTextView descriptionText,
      @NonNull AppCompatEditText emailInput, @NonNull ChangeEmailContentLayout contentLayout,
      @NonNull MaterialButton submitButton, @NonNull BaseTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.container = container;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ChangeEmailContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // shared error path, with id left at the value of that lookup; five lookups run before the
    // cast and two after it, so a missing submit button is reported only when all five earlier
    // views exist.
    missingId: {
      id = R.id.i0;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q0;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.p0;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.D2;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.E2;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Cast between lookups; a root of another type throws ClassCastException here, after the
      // first five lookups have already succeeded.
      ChangeEmailContentLayout contentLayout = (ChangeEmailContentLayout) rootView;

      id = R.id.M7;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cc;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ChangeEmailBinding((ChangeEmailContentLayout) rootView, titleText, closeIcon,
          container, descriptionText, emailInput, contentLayout, submitButton, footerText);
    }
    // getResourceName yields the full package:type/name form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
