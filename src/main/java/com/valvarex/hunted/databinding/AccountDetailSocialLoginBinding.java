/*
 * Gives typed access to the views of the account_detail_social_login resource, whose root is an
 * AccountDetailSocialLoginLayout. bind checks for a title text, two MaterialButtons and the
 * toolbar, then wraps the toolbar in a BackArrowToolbarBinding. The root is exposed both through
 * getRoot and through the socialLoginLayout field. If a required ID is absent, bind throws a
 * NullPointerException that carries that ID's resource name.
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
import com.valvarex.hunted.login.new_login.account_details.password.social_login.AccountDetailSocialLoginLayout;

public final class AccountDetailSocialLoginBinding implements ViewBinding {
  @NonNull
  private final AccountDetailSocialLoginLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final AccountDetailSocialLoginLayout socialLoginLayout;

  @NonNull
  public final MaterialButton primaryLoginButton;

  @NonNull
  public final MaterialButton secondaryLoginButton;

  @NonNull
  public final BackArrowToolbarBinding toolbar;

  private AccountDetailSocialLoginBinding(@NonNull AccountDetailSocialLoginLayout rootView,
      @NonNull BaseTextView titleText, @NonNull AccountDetailSocialLoginLayout socialLoginLayout,
      @NonNull MaterialButton primaryLoginButton, @NonNull MaterialButton secondaryLoginButton,
      @NonNull BackArrowToolbarBinding toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.socialLoginLayout = socialLoginLayout;
    this.primaryLoginButton = primaryLoginButton;
    this.secondaryLoginButton = secondaryLoginButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AccountDetailSocialLoginLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching the view, which leaves the attach
    // decision to the flag below. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.account_detail_social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailSocialLoginBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in order, and each failed null check jumps past the return to the
    // error code. The last value written to id names the view that was missing.
    missingId: {
      id = R.id.b;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root serves as both rootView and socialLoginLayout. The cast runs only after R.id.b is
      // found, so a wrong root type fails later than a missing title.
      AccountDetailSocialLoginLayout socialLoginLayout = (AccountDetailSocialLoginLayout) rootView;

      id = R.id.Ra;
      MaterialButton primaryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryLoginButton == null) {
        break missingId;
      }

      id = R.id.Sa;
      MaterialButton secondaryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoginButton == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding must be built before the constructor call, which takes the nested
      // binding rather than the raw view.
      BackArrowToolbarBinding toolbar_binding = BackArrowToolbarBinding.bind(toolbar);

      return new AccountDetailSocialLoginBinding((AccountDetailSocialLoginLayout) rootView,
          titleText, socialLoginLayout, primaryLoginButton, secondaryLoginButton, toolbar_binding);
    }
    // Builds the error message from the resource name of whichever id was being checked when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
