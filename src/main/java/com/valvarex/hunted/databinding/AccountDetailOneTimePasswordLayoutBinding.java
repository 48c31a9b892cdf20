/*
 * Gives typed access to the views of the account_detail_one_time_password_layout resource, whose
 * root is an EnterYourOneTimeCodeLayout. inflate creates the tree and hands its root to bind. bind
 * takes the root as container and then finds seven child views plus the nested toolbar, always in
 * the same fixed order. The first missing ID stops the search and is reported in a
 * NullPointerException, so a caller never receives a partly filled binding. After that, callers
 * use the public final fields and getRoot.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.login.new_login.account_details.one_time_code.EnterYourOneTimeCodeLayout;

public final class AccountDetailOneTimePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final EnterYourOneTimeCodeLayout rootView;

  /**
   * Holds the same instance as rootView, since bind uses the root cast rather than a child lookup.
   */
  @NonNull
  public final EnterYourOneTimeCodeLayout container;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final BaseTextView timerText;

  @NonNull
  public final BaseTextView errorText;

  @NonNull
  public final BaseTextView helpText;

  @NonNull
  public final BackArrowToolbarBinding toolbar;

  private AccountDetailOneTimePasswordLayoutBinding(@NonNull EnterYourOneTimeCodeLayout rootView,
      @NonNull EnterYourOneTimeCodeLayout container, @NonNull BaseTextView titleText,
      @NonNull MaterialButton resendButton, @NonNull BaseTextView descriptionText,
      @NonNull AppCompatEditText codeInput, @NonNull BaseTextView timerText,
      @NonNull BaseTextView errorText, @NonNull BaseTextView helpText,
      @NonNull BackArrowToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.resendButton = resendButton;
    this.descriptionText = descriptionText;
    this.codeInput = codeInput;
    this.timerText = timerText;
    this.errorText = errorText;
    this.helpText = helpText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public EnterYourOneTimeCodeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailOneTimePasswordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. The view is added by hand when
    // attachToParent is true, and in that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_detail_one_time_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailOneTimePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any ID lookup. A root that is not an EnterYourOneTimeCodeLayout
      // therefore fails with ClassCastException before any missing view could be reported.
      EnterYourOneTimeCodeLayout container = (EnterYourOneTimeCodeLayout) rootView;

      // id is updated before every lookup, so when a check breaks out of the block, id holds the
      // ID that failed. For example, if only R.id.d8 is absent, the R.id.v3, R.id.M7 and R.id.c8
      // lookups succeed and the message names R.id.d8.
      id = R.id.v3;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.M7;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.c8;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.e8;
      BaseTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.Q9;
      BaseTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.S9;
      BaseTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under R.id.ec is only the root of the nested toolbar layout.
      // BackArrowToolbarBinding.bind finds that layout's children and may throw its own
      // missing-view error.
      BackArrowToolbarBinding binding_toolbar = BackArrowToolbarBinding.bind(toolbar);

      return new AccountDetailOneTimePasswordLayoutBinding((EnterYourOneTimeCodeLayout) rootView,
          container, titleText, resendButton, descriptionText, codeInput, timerText, errorText,
          helpText, binding_toolbar);
    }
    // This point is reached only through a break. getResourceName converts the last stored id into
    // a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
