/*
 * Gives typed access to the views of the julie_password_component layout so callers reach each one
 * as a field instead of looking it up again. inflate creates the view tree from
 * R.layout.julie_password_component, optionally adds it to a parent, and passes the new root to
 * bind. bind looks up fourteen required children by id in a fixed order. It then either builds the
 * binding around them and the RelativeLayout root, or throws an exception naming the first id it
 * could not find.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseEditText;
import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;

public final class JuliePasswordComponentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView hasQuestionIcon;

  @NonNull
  public final BaseTextView hasQuestionLabel;

  @NonNull
  public final BaseTextView infoText;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final BaseEditText passwordInput;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final BaseTextView signInPrompt;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatImageView toggleIcon;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView bottomText;

  /**
   * Parameters arrive in the order bind finds the views, not the order the fields are declared.
   * Several share a type: five BaseTextView, three AppCompatImageView and three RelativeLayout.
   * Swapping two of the same type still compiles but wires those fields to the wrong views.
   */
  private JuliePasswordComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView hasQuestionIcon, @NonNull FrameLayout frameContainer,
      @NonNull BaseTextView hasQuestionLabel, @NonNull AppCompatImageView eyeIcon,
      @NonNull AppCompatImageView toggleIcon, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout passwordLayout, @NonNull BaseTextView signInPrompt,
      @NonNull BaseTextView infoText, @NonNull BaseEditText passwordInput,
      @NonNull RelativeLayout inputContainer, @NonNull MaterialButton submitButton,
      @NonNull BaseTextView titleText, @NonNull BaseTextView bottomText) {
    this.rootView = rootView;
    this.hasQuestionIcon = hasQuestionIcon;
    this.frameContainer = frameContainer;
    this.hasQuestionLabel = hasQuestionLabel;
    this.eyeIcon = eyeIcon;
    this.toggleIcon = toggleIcon;
    this.footerLayout = footerLayout;
    this.passwordLayout = passwordLayout;
    this.signInPrompt = signInPrompt;
    this.infoText = infoText;
    this.passwordInput = passwordInput;
    this.inputContainer = inputContainer;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JuliePasswordComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.julie_password_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so both paths check the same
    // children.
    return bind(root);
  }

  @NonNull
  public static JuliePasswordComponentBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Once a lookup fails, every later lookup is skipped. For example, if R.id.n1 through R.id.i5
    // resolve but R.id.j5 does not, the block exits with id equal to R.id.j5, and R.id.r5 onward
    // are never searched.
    missingId: {
      id = R.id.n1;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own id is
      // never matched by these lookups.
      AppCompatImageView hasQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasQuestionIcon == null) {
        break missingId;
      }

      id = R.id.G1;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.n4;
      BaseTextView hasQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (hasQuestionLabel == null) {
        break missingId;
      }

      id = R.id.i5;
      AppCompatImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.j5;
      AppCompatImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.r5;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.v7;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.w7;
      BaseTextView signInPrompt = ViewBindings.findChildViewById(rootView, id);
      if (signInPrompt == null) {
        break missingId;
      }

      id = R.id.x7;
      BaseTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.s8;
      BaseEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.X8;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.U9;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.kc;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Ad;
      BaseTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups return views. The cast assumes the layout's
      // root is a RelativeLayout; any other root type throws ClassCastException instead of the
      // missing-view message.
      return new JuliePasswordComponentBinding((RelativeLayout) rootView, hasQuestionIcon,
          frameContainer, hasQuestionLabel, eyeIcon, toggleIcon, footerLayout, passwordLayout,
          signInPrompt, infoText, passwordInput, inputContainer, submitButton, titleText,
          bottomText);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the view. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
