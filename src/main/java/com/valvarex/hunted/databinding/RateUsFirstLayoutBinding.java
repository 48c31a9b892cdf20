/*
 * Binds the first rating step, rooted at an AppRatingLayout with a submit button, a FrameLayout, a
 * smiley image, a RatingBar and a close icon. bind takes the root itself as ratingLayout and looks
 * up the five children in the order C0, J2, s3, t9, Eb. It offers no inflate, so the view comes
 * from an enclosing layout, as in RateUsContentLayoutBinding under q9.
 */
package com.valvarex.hunted.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.R;
import com.valvarex.hunted.rate_us.AppRatingLayout;
import com.valvarex.hunted.rate_us.RatingBar;

public final class RateUsFirstLayoutBinding implements ViewBinding {

  @NonNull
  private final AppRatingLayout rootView;

  /**
   * This is the same instance as rootView.
   */
  @NonNull
  public final AppRatingLayout ratingLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView smileyImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatImageView closeIcon;

  private RateUsFirstLayoutBinding(@NonNull AppRatingLayout rootView,
      @NonNull AppRatingLayout ratingLayout, @NonNull MaterialButton submitButton,
      @NonNull FrameLayout container, @NonNull AppCompatImageView smileyImage,
      @NonNull RatingBar ratingBar, @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.submitButton = submitButton;
    this.container = container;
    this.smileyImage = smileyImage;
    this.ratingBar = ratingBar;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public AppRatingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsFirstLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched, because findChildViewById looks only below it. A root of
      // another class throws ClassCastException before any ID is checked.
      AppRatingLayout ratingLayout = (AppRatingLayout) rootView;

      id = R.id.C0;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.J2;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.s3;
      AppCompatImageView smileyImage = ViewBindings.findChildViewById(rootView, id);
      if (smileyImage == null) {
        break missingId;
      }

      // t9 is checked after s3 and before Eb, so if both t9 and Eb are missing the message names
      // t9.
      id = R.id.t9;
      // This RatingBar is com.valvarex.hunted.rate_us.RatingBar, so a view of another class
      // with this ID fails the typed assignment.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // rootView and ratingLayout passed here are one object.
      return new RateUsFirstLayoutBinding((AppRatingLayout) rootView, ratingLayout, submitButton,
          container, smileyImage, ratingBar, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
