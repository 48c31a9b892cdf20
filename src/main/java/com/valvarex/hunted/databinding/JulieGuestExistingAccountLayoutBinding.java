/*
 * Wraps the views of julie_guest_existing_account_layout, whose root is the app's
 * JuliePasswordDetailLayout custom view. The root holds four BaseTextViews, a MaterialButton, and
 * a TextInputLayout with its TextInputEditText. inflate builds the tree and passes it to bind.
 * bind finds the seven children by id in a fixed order, throws naming the first one missing, and
 * otherwise returns a holder exposing them as public final fields.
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
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordDetailLayout;

public final class JulieGuestExistingAccountLayoutBinding implements ViewBinding {
  /**
   * Typed as JuliePasswordDetailLayout, so getRoot gives callers that class directly rather than a
   * plain View.
   */
  @NonNull
  private final JuliePasswordDetailLayout rootView;

  @NonNull
  public final BaseTextView headerText;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final BaseTextView forgotPasswordText;

  @NonNull
  public final BaseTextView footerText;

  /**
   * Private so that every instance has passed bind's checks; all eight arguments are therefore
   * non-null.
   */
  private JulieGuestExistingAccountLayoutBinding(@NonNull JuliePasswordDetailLayout rootView,
      @NonNull BaseTextView headerText, @NonNull BaseTextView subtitleText,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull BaseTextView forgotPasswordText,
      @NonNull BaseTextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public JuliePasswordDetailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieGuestExistingAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned and the parent only supplies layout params;
    // attachToParent true then adds it, and requires a non-null parent.
    View root = inflater.inflate(R.layout.julie_guest_existing_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieGuestExistingAccountLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.b;
      BaseTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.y3;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.M7;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The edit text is looked up before its enclosing TextInputLayout; the order only decides
      // which id is reported when both are missing.
      id = R.id.o8;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.p8;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.q8;
      BaseTextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.Aa;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here; the cast throws ClassCastException if the
      // layout's root is not a JuliePasswordDetailLayout.
      return new JulieGuestExistingAccountLayoutBinding((JuliePasswordDetailLayout) rootView,
          headerText, subtitleText, loginButton, passwordEditText, passwordLayout,
          forgotPasswordText, footerText);
    }
    // getResourceName resolves the int id left by the failed step into a readable name, and throws
    // Resources.NotFoundException if that id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
