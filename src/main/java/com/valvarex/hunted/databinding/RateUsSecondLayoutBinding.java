/*
 * Binds the feedback step, rooted at an AppRatingFeedbackLayout with a submit button, an
 * AppCompatEditText, a BaseLinearLayout and a LinearLayout. bind exposes the root again as
 * feedbackLayout and looks up the children D0, T2, f4, m8 in that order, throwing at the first one
 * that is absent.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseLinearLayout;
import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.rate_us.AppRatingFeedbackLayout;

public final class RateUsSecondLayoutBinding implements ViewBinding {

  @NonNull
  private final AppRatingFeedbackLayout rootView;

  /**
   * This is the same instance as rootView, taken by cast in bind.
   */
  @NonNull
  public final AppRatingFeedbackLayout feedbackLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatEditText feedbackInput;

  @NonNull
  public final BaseLinearLayout contentLayout;

  @NonNull
  public final LinearLayout footer;

  private RateUsSecondLayoutBinding(@NonNull AppRatingFeedbackLayout rootView,
      @NonNull AppRatingFeedbackLayout feedbackLayout, @NonNull MaterialButton submitButton,
      @NonNull AppCompatEditText feedbackInput, @NonNull BaseLinearLayout contentLayout,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.submitButton = submitButton;
    this.feedbackInput = feedbackInput;
    this.contentLayout = contentLayout;
    this.footer = footer;
  }

  @Override
  @NonNull
  public AppRatingFeedbackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsSecondLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of the wrong class fails with ClassCastException
      // before any missing-ID check.
      AppRatingFeedbackLayout feedbackLayout = (AppRatingFeedbackLayout) rootView;

      id = R.id.D0;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.T2;
      AppCompatEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.f4;
      // Declared as BaseLinearLayout, so a plain LinearLayout under f4 fails the typed assignment
      // rather than being accepted like footer.
      BaseLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.m8;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Both root arguments are the single cast instance.
      return new RateUsSecondLayoutBinding((AppRatingFeedbackLayout) rootView, feedbackLayout,
          submitButton, feedbackInput, contentLayout, footer);
    }
    // id names the first of D0, T2, f4 or m8 that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
