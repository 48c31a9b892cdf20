/*
 * Gives typed access to the views of the password_detail_layout resource, so callers do not need
 * repeated findViewById calls. inflate builds the view tree and hands its root to bind. bind looks
 * up each required child by resource id and binds the included toolbar as its own nested binding.
 * If a child is missing, it throws a NullPointerException naming the first id it could not find.
 * All fields are final and set once in the private constructor, so a binding stays tied to the
 * tree it was built from.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.R;
import com.valvarex.hunted.login.new_login.account_details.password.PasswordDetailLayout;

public final class PasswordDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final PasswordDetailLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final PasswordDetailLayout containerLayout;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final BaseTextView helperText;

  @NonNull
  public final BaseTextView errorText;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * A nested binding for the included toolbar, not a view. Reach the toolbar's own root view
   * through toolbar.getRoot().
   */
  @NonNull
  public final BackArrowToolbarBinding toolbar;

  private PasswordDetailLayoutBinding(@NonNull PasswordDetailLayout rootView,
      @NonNull BaseTextView titleText, @NonNull PasswordDetailLayout containerLayout,
      @NonNull BaseTextView descriptionText, @NonNull MaterialButton primaryButton,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull BaseTextView helperText, @NonNull BaseTextView errorText,
      @NonNull MaterialButton secondaryButton, @NonNull BackArrowToolbarBinding toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.helperText = helperText;
    this.errorText = errorText;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public PasswordDetailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params for the root while keeping the returned
    // view the new root itself. With true, the inflater would return the parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.password_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.b;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A cast, not a lookup, so it can never trigger the missing-id path. A root of any other
      // type throws ClassCastException instead.
      PasswordDetailLayout containerLayout = (PasswordDetailLayout) rootView;

      id = R.id.m4;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.M7;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.o8;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.p8;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.q8;
      BaseTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.r8;
      BaseTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.Aa;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the include straight away means a missing view inside the toolbar throws from the
      // nested bind, with that inner id in its message.
      BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);

      return new PasswordDetailLayoutBinding((PasswordDetailLayout) rootView, titleText,
          containerLayout, descriptionText, primaryButton, passwordInput, passwordLayout,
          helperText, errorText, secondaryButton, binding_toolbar);
    }
    // id still holds the id whose lookup failed. For example, if the R.id.r8 lookup returns null,
    // the first five views were found, and the message ends with the resource name of R.id.r8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
