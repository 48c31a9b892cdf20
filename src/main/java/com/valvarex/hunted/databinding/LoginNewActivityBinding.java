/*
 * Gives typed access to the login_new_activity layout, whose root is a NewLoginContentLayout. The
 * views include two nested layouts that get their own bindings. inflate creates the tree, and bind
 * resolves each child in a fixed order. Nested children are wrapped by calling the other binding
 * class's bind on the found view. The binding is built only when every lookup succeeds; otherwise
 * a NullPointerException names the first missing id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentLayout;

public final class LoginNewActivityBinding implements ViewBinding {
  @NonNull
  private final NewLoginContentLayout rootView;

  @NonNull
  public final AppCompatImageView loginLogoImg;

  /**
   * A nested binding rather than a raw view, built by SelectCountryLayoutBinding.bind on the child
   * found under R.id.P1.
   */
  @NonNull
  public final SelectCountryLayoutBinding countryContainerView;

  @NonNull
  public final BaseTextView termsLabel;

  @NonNull
  public final AppCompatCheckBox termsText;

  @NonNull
  public final LinearLayoutCompat termsRow;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final NewLoginContentLayout contentLayout;

  @NonNull
  public final MaterialButton forgotButton;

  @NonNull
  public final MaterialButton newButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TermsConditionPolicyLinksBinding termsLayout;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatImageView iconHelp;

  /**
   * Private, so instances come only from bind with every view and nested binding already resolved.
   */
  private LoginNewActivityBinding(@NonNull NewLoginContentLayout rootView,
      @NonNull AppCompatImageView loginLogoImg,
      @NonNull SelectCountryLayoutBinding countryContainerView,
      @NonNull BaseTextView termsLabel, @NonNull AppCompatCheckBox termsText,
      @NonNull LinearLayoutCompat termsRow, @NonNull LinearLayoutCompat mainLayout,
      @NonNull AppCompatImageView backIcon, @NonNull NewLoginContentLayout contentLayout,
      @NonNull MaterialButton forgotButton, @NonNull MaterialButton newButton,
      @NonNull MaterialButton thirdButton,
      @NonNull TermsConditionPolicyLinksBinding termsLayout,
      @NonNull AppCompatTextView tvVersion, @NonNull AppCompatImageView iconHelp) {
    this.rootView = rootView;
    this.loginLogoImg = loginLogoImg;
    this.countryContainerView = countryContainerView;
    this.termsLabel = termsLabel;
    this.termsText = termsText;
    this.termsRow = termsRow;
    this.mainLayout = mainLayout;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.forgotButton = forgotButton;
    this.newButton = newButton;
    this.thirdButton = thirdButton;
    this.termsLayout = termsLayout;
    this.tvVersion = tvVersion;
    this.iconHelp = iconHelp;
  }

  @Override
  @NonNull
  public NewLoginContentLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the tree gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LoginNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; addView is called only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out of the labelled block with id set to the value just tried.
      id = R.id.r0;
      AppCompatImageView loginLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImg == null) {
        break missingId;
      }

      id = R.id.P1;
      // Looked up as a plain View so that the nested binding class can check its own children
      // below.
      View countryContainerView = ViewBindings.findChildViewById(rootView, id);
      if (countryContainerView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so anything it throws stops this method
      // before the later ids such as m3 are checked.
      SelectCountryLayoutBinding binding_countryContainerView = SelectCountryLayoutBinding.bind(countryContainerView);

      id = R.id.m3;
      BaseTextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.l3;
      AppCompatCheckBox termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.n3;
      LinearLayoutCompat termsRow = ViewBindings.findChildViewById(rootView, id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.X6;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.h7;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Cast in the middle of the order because findChildViewById searches only below the root; a
      // wrong root type therefore fails with ClassCastException only after the first six lookups
      // succeed.
      NewLoginContentLayout contentLayout = (NewLoginContentLayout) rootView;

      id = R.id.Qa;
      MaterialButton forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.Ra;
      MaterialButton newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.Sa;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The terms container is found here and then handed to
      // TermsConditionPolicyLinksBinding.bind, which wraps its children.
      id = R.id.Qb;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      TermsConditionPolicyLinksBinding binding_termsLayout = TermsConditionPolicyLinksBinding.bind(termsLayout);

      id = R.id.Tb;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.Lc;
      AppCompatImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      // The cast root is passed both as the private root and as contentLayout; the two nested
      // bindings are passed in place of their raw views.
      return new LoginNewActivityBinding(contentLayout, loginLogoImg,
          binding_countryContainerView, termsLabel, termsText, termsRow, mainLayout, backIcon,
          contentLayout, forgotButton, newButton, thirdButton, binding_termsLayout, tvVersion,
          iconHelp);
    }
    // id names only the failed lookup of this method. For example, if P1 was found but Qb is
    // absent, the message names the Qb resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
