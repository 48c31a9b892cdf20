/*
 * Gives typed access to the views of the account_detail_email_layout resource, whose root is a
 * NewAccountDetailLayout. inflate builds the view tree and passes its root to bind; bind can also
 * be called directly on a tree that already exists. bind looks up each required child by ID and
 * wraps the toolbar in its own BackArrowToolbarBinding. If any child is missing, it throws a
 * NullPointerException that names the first ID it could not find.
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
import com.valvarex.hunted.login.new_login.account_details.account.NewAccountDetailLayout;

public final class AccountDetailEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final NewAccountDetailLayout rootView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final NewAccountDetailLayout accountDetailLayout;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final BaseTextView emailLabel;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final BackArrowToolbarBinding toolbar;

  private AccountDetailEmailLayoutBinding(@NonNull NewAccountDetailLayout rootView,
      @NonNull BaseTextView titleText, @NonNull NewAccountDetailLayout accountDetailLayout,
      @NonNull AppCompatEditText emailInput, @NonNull BaseTextView emailLabel,
      @NonNull MaterialButton continueButton, @NonNull BackArrowToolbarBinding toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.accountDetailLayout = accountDetailLayout;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NewAccountDetailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // without adding the view yet. attachToParent then decides whether addView runs, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_detail_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed. For example, a tree with no R.id.o3 view breaks with id equal to R.id.o3 and skips
    // the later lookups.
    missingId: {
      id = R.id.b;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after the title lookup has succeeded, so a root of another type throws
      // ClassCastException only when the R.id.b view is present.
      NewAccountDetailLayout accountDetailLayout = (NewAccountDetailLayout) rootView;

      id = R.id.o3;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.p3;
      BaseTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.M7;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ec;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The R.id.ec view is the root of a nested layout, and BackArrowToolbarBinding.bind resolves
      // that layout's own children.
      BackArrowToolbarBinding toolbar_binding = BackArrowToolbarBinding.bind(toolbar);

      return new AccountDetailEmailLayoutBinding((NewAccountDetailLayout) rootView, titleText,
          accountDetailLayout, emailInput, emailLabel, continueButton, toolbar_binding);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, and that name
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
