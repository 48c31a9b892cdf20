/*
 * Binds rate_us_content_layout, a ScrollView holding a star image, two step sections and a
 * KonfettiView. bind wraps the children under q9 and r9 in a RateUsFirstLayoutBinding and a
 * RateUsSecondLayoutBinding, so the widgets of each step are reached through those nested
 * bindings. Both nested bindings are built eagerly, so both step sections must be present in the
 * tree for bind to succeed.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvarex.hunted.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class RateUsContentLayoutBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView starImage;

  /**
   * The first step's widgets, such as its submit button and rating bar, live in this nested
   * binding rather than here.
   */
  @NonNull
  public final RateUsFirstLayoutBinding firstStep;

  @NonNull
  public final RateUsSecondLayoutBinding secondStep;

  /**
   * This field is the KonfettiView found under Cd.
   */
  @NonNull
  public final KonfettiView confettiView;

  private RateUsContentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView starImage, @NonNull RateUsFirstLayoutBinding firstStep,
      @NonNull RateUsSecondLayoutBinding secondStep, @NonNull KonfettiView confettiView) {
    this.rootView = rootView;
    this.starImage = starImage;
    this.firstStep = firstStep;
    this.secondStep = secondStep;
    this.confettiView = confettiView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_us_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Z1;
      AppCompatImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      // The step sections are looked up after the star image, so a missing Z1 is reported before
      // either section is checked.
      id = R.id.q9;
      View firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }
      // The nested bind casts the found view to AppRatingLayout, so a different class under q9
      // fails there with ClassCastException.
      RateUsFirstLayoutBinding binding_firstStep = RateUsFirstLayoutBinding.bind(firstStep);

      id = R.id.r9;
      View secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }
      // The nested bind casts the found view to AppRatingFeedbackLayout and runs its own D0, T2,
      // f4, m8 checks, any of which can throw from inside this call.
      RateUsSecondLayoutBinding binding_secondStep = RateUsSecondLayoutBinding.bind(secondStep);

      id = R.id.Cd;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      // The root must be a ScrollView, and this cast runs only after both nested bindings are
      // built.
      return new RateUsContentLayoutBinding((ScrollView) rootView, starImage, binding_firstStep,
          binding_secondStep, confettiView);
    }
    // Only Z1, q9, r9 or Cd can be named here, because nested failures throw inside their own
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
