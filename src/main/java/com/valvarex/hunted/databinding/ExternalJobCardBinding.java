/*
 * Binds an external job card under a MaterialCardView root. bind finds an image, a button, six
 * BaseTextView fields and a shared mini-card, wrapping the mini-card view in its own binding.
 * inflate produces the card from its layout and hands it to bind. Nine IDs are checked in a fixed
 * order, and the first one not found ends binding with an exception naming it.
 */
package com.valvarex.hunted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.components.ui.BaseTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvarex.hunted.R;

public final class ExternalJobCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final BaseTextView textOne;

  @NonNull
  public final BaseTextView textTwo;

  @NonNull
  public final BaseTextView textThree;

  @NonNull
  public final BaseTextView textFour;

  @NonNull
  public final BaseTextView textFive;

  @NonNull
  public final BaseTextView textSix;

  /**
   * Binding for the mini-card subtree, reached through its own fields rather than as a plain view.
   */
  @NonNull
  public final SharejobMinicardLayoutBinding shareMinicard;

  /**
   * Private; every argument reaching it has passed a null check in bind.
   */
  private ExternalJobCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialButton button,
      @NonNull BaseTextView textOne, @NonNull BaseTextView textTwo,
      @NonNull BaseTextView textThree, @NonNull BaseTextView textFour,
      @NonNull BaseTextView textFive, @NonNull BaseTextView textSix,
      @NonNull SharejobMinicardLayoutBinding shareMinicard) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.shareMinicard = shareMinicard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means a non-null parent only shapes the card's layout params; the card
    // is not added yet.
    View root = inflater.inflate(R.layout.external_job_card, parent, false);
    // The card is added here only on request; with attachToParent true, a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalJobCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits to the throw below, skipping the constructor call, with id left at the failing
    // ID.
    missingId: {
      id = R.id.p1;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.T3;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.O5;
      BaseTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.U5;
      BaseTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.V5;
      BaseTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.Y5;
      BaseTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.e6;
      BaseTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.p6;
      BaseTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.La;
      View shareMinicard = ViewBindings.findChildViewById(rootView, id);
      if (shareMinicard == null) {
        break missingId;
      }
      // SharejobMinicardLayoutBinding.bind can throw on its own missing children, after all eight
      // direct lookups have passed.
      SharejobMinicardLayoutBinding binding_shareMinicard = SharejobMinicardLayoutBinding.bind(shareMinicard);

      // The cast needs a MaterialCardView root; any other type throws ClassCastException.
      return new ExternalJobCardBinding((MaterialCardView) rootView, image, button, textOne,
          textTwo, textThree, textFour, textFive, textSix, binding_shareMinicard);
    }
    // Example: with the image, the button and textOne to textThree found but R.id.Y5 absent, id is
    // R.id.Y5 and the message names textFour's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
