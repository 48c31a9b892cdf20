/*
 * Wraps the views of julie_guest_one_time_login_code_layout, whose root is the app's
 * JulieOneTimeCodeLayout custom view. The root holds six BaseTextViews, an AppCompatEditText and a
 * MaterialButton. inflate builds the tree and delegates to bind. bind finds the eight children by
 * id in a fixed order, throws naming the first absent one, and otherwise returns a holder with
 * each as a public final field.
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
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeLayout;

public final class JulieGuestOneTimeLoginCodeLayoutBinding implements ViewBinding {
  /**
   * Typed as JulieOneTimeCodeLayout so getRoot returns that class without casting.
   */
  @NonNull
  private final JulieOneTimeCodeLayout rootView;

  @NonNull
  public final BaseTextView headerText;

  @NonNull
  public final BaseTextView subtitleText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final BaseTextView codeHintText;

  @NonNull
  public final AppCompatEditText codeEditText;

  @NonNull
  public final BaseTextView resendText;

  @NonNull
  public final BaseTextView timerText;

  @NonNull
  public final BaseTextView footerText;

  /**
   * Private so only bind can build an instance, after confirming every view exists.
   */
  private JulieGuestOneTimeLoginCodeLayoutBinding(@NonNull JulieOneTimeCodeLayout rootView,
      @NonNull BaseTextView headerText, @NonNull BaseTextView subtitleText,
      @NonNull MaterialButton submitButton, @NonNull BaseTextView codeHintText,
      @NonNull AppCompatEditText codeEditText, @NonNull BaseTextView resendText,
      @NonNull BaseTextView timerText, @NonNull BaseTextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.codeHintText = codeHintText;
    this.codeEditText = codeEditText;
    this.resendText = resendText;
    this.timerText = timerText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public JulieOneTimeCodeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulieGuestOneTimeLoginCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params and the call returns the inflated
    // root; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.julie_guest_one_time_login_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulieGuestOneTimeLoginCodeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.w3;
      BaseTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.x3;
      BaseTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The same id constant names the button in the existing-account layout too; lookups are
      // scoped to this rootView, so each layout finds its own view.
      id = R.id.M7;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.c8;
      BaseTextView codeHintText = ViewBindings.findChildViewById(rootView, id);
      if (codeHintText == null) {
        break missingId;
      }

      id = R.id.d8;
      // Declared as AppCompatEditText, so the view found for this id must be that class or a
      // subclass, or the assignment fails with a ClassCastException.
      AppCompatEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.e8;
      BaseTextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.Q9;
      BaseTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.S9;
      BaseTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a JulieOneTimeCodeLayout.
      return new JulieGuestOneTimeLoginCodeLayoutBinding((JulieOneTimeCodeLayout) rootView,
          headerText, subtitleText, submitButton, codeHintText, codeEditText, resendText,
          timerText, footerText);
    }
    // The lookup order matters for diagnosis: if several views are missing, only the earliest in
    // this sequence is named, e.g. a missing headerText hides every later absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
