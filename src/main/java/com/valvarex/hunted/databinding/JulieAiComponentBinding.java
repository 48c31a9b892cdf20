/*
 * Binds fifteen child views of the julie_ai_component layout, rooted at a ConstraintLayout, to
 * public typed fields. Callers use inflate to build the tree or bind to wrap an existing one;
 * inflate always ends in bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id with no matching view, so no instance is ever built
 * with a partial set of views.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JulieAiComponentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout after all fifteen lookups succeed, so another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final BaseTextView hintText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final BaseTextView messageText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatEditText secondInputField;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Parameters are ordered as bind looks views up, which differs from the alphabetical field
   * order; since several parameters share a type, swapping two of them compiles yet wires the
   * wrong views, so keep the call in bind aligned with this list.
   */
  private JulieAiComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull AppCompatEditText inputField,
      @NonNull LinearLayoutCompat leftContainer, @NonNull AppCompatEditText secondInputField,
      @NonNull BaseTextView titleText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull RelativeLayout footerLayout,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull BaseTextView messageText, @NonNull BaseTextView hintText,
      @NonNull MaterialButton sendButton, @NonNull LinearLayoutCompat rightContainer,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.inputField = inputField;
    this.leftContainer = leftContainer;
    this.secondInputField = secondInputField;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerLayout = footerLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
    this.hintText = hintText;
    this.sendButton = sendButton;
    this.rightContainer = rightContainer;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieAiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToRoot stays false, so the inflater
    // returns the new ConstraintLayout rather than the parent; attaching, when requested, happens
    // by hand so bind always receives that root.
    View root = inflater.inflate(R.layout.julie_ai_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieAiComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id in place; for
    // example, if the first five lookups succeed and the one for R.id.I1 returns null, the
    // exception names R.id.I1 and the remaining ten ids are never checked.
    missingId: {
      id = R.id.e;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.i;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.j;
      LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.k;
      AppCompatEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.l;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same id constant is looked up as cancelButton in JulieAiEditLayoutBinding; id
      // constants are app-wide, so only the root being searched decides which view is found.
      id = R.id.I1;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.K1;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.z2;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.A2;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.X2;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.t5;
      BaseTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.u5;
      BaseTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.N7;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // R.id.Wa also appears in JulieAiEditLayoutBinding; each binding searches only its own root,
      // so the lookups do not interfere.
      id = R.id.Wa;
      LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.Xa;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new JulieAiComponentBinding((ConstraintLayout) rootView, headerLayout, inputField,
          leftContainer, secondInputField, titleText, primaryButton, secondaryButton, footerLayout,
          leftIcon, rightIcon, messageText, hintText, sendButton, rightContainer, cancelButton);
    }
    // Resources.getResourceName turns the int id into a package:type/entry string, so the message
    // shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
