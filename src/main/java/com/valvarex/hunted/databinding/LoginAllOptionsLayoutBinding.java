/*
 * Gives typed access to the logo, container, close image and three buttons of the
 * login_all_options_layout resource, whose root is an AllLoginOptionLayout. inflate creates the
 * tree and delegates to bind. bind casts the root first, then checks the six child ids in order,
 * building the binding only when all exist and otherwise throwing a NullPointerException that
 * names the first absent id.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.login.no_login.all_login_options.AllLoginOptionLayout;

public final class LoginAllOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final AllLoginOptionLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final AllLoginOptionLayout allLoginOptionsPage;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Only bind calls this, with each argument already confirmed non-null.
   */
  private LoginAllOptionsLayoutBinding(@NonNull AllLoginOptionLayout rootView,
      @NonNull AllLoginOptionLayout allLoginOptionsPage, @NonNull AppCompatImageView logoImg,
      @NonNull LinearLayoutCompat containerLayout, @NonNull AppCompatImageView closeImg,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton) {
    this.rootView = rootView;
    this.allLoginOptionsPage = allLoginOptionsPage;
    this.logoImg = logoImg;
    this.containerLayout = containerLayout;
    this.closeImg = closeImg;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public AllLoginOptionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches on its own; the view is added to parent explicitly only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static LoginAllOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_all_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAllOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // any id is checked; it is cast rather than looked up because findChildViewById searches
      // only below the root.
      AllLoginOptionLayout allLoginOptionsPage = (AllLoginOptionLayout) rootView;

      // Each failed lookup breaks out of the labelled block, and id keeps the value tried at that
      // point for the error message.
      id = R.id.l0;
      AppCompatImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      // X6, h7, Qa, Ra and Sa are also looked up by LoginNewActivityBinding; each search is
      // limited to the subtree of the given root.
      id = R.id.X6;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.h7;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.Qa;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Ra;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Sa;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The cast root fills both the private root and the public allLoginOptionsPage field.
      return new LoginAllOptionsLayoutBinding(allLoginOptionsPage, allLoginOptionsPage, logoImg,
          containerLayout, closeImg, firstButton, secondButton, thirdButton);
    }
    // For example, if the first button under R.id.Qa is absent, the message names the Qa resource
    // and the later Ra and Sa lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
