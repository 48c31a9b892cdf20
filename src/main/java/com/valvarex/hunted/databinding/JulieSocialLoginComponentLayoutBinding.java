/*
 * Wraps the julie_social_login_component_layout layout, whose root is a
 * JulieSocialLoginComponentLayout holding two BaseTextView and two MaterialButton children.
 * inflate builds the tree and calls bind. bind finds R.id.b, R.id.Ra, R.id.Sa and R.id.lb in that
 * order. It returns the binding only if all four are found, otherwise throwing with the name of
 * the first missing id.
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
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.no_login_flow.social_login.JulieSocialLoginComponentLayout;

public final class JulieSocialLoginComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final JulieSocialLoginComponentLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final BaseTextView footerText;

  /**
   * Parameters follow bind's lookup order: titleText, loginButton, signupButton, footerText. The
   * two MaterialButton arguments share a type, so swapping them compiles but exchanges the login
   * and signup fields.
   */
  private JulieSocialLoginComponentLayoutBinding(
      @NonNull JulieSocialLoginComponentLayout rootView, @NonNull BaseTextView titleText,
      @NonNull MaterialButton loginButton, @NonNull MaterialButton signupButton,
      @NonNull BaseTextView footerText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.titleText = titleText;
    this.signupButton = signupButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public JulieSocialLoginComponentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieSocialLoginComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the custom root view itself, which bind then casts.
    View root = inflater.inflate(R.layout.julie_social_login_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieSocialLoginComponentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // For example, if R.id.b and R.id.Ra resolve but R.id.Sa does not, id is R.id.Sa when the
    // block exits, and R.id.lb is never searched.
    missingId: {
      id = R.id.b;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Ra;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.Sa;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.lb;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a JulieSocialLoginComponentLayout; another type throws ClassCastException
      // here rather than the missing-view message.
      return new JulieSocialLoginComponentLayoutBinding((JulieSocialLoginComponentLayout) rootView,
          titleText, loginButton, signupButton, footerText);
    }
    // getResourceName turns the saved id into its resource name so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
